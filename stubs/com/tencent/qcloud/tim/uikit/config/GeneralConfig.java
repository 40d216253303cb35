// Plain stand-in for TUIKit's com.tencent.qcloud.tim.uikit.config.GeneralConfig (general settings of
// the IM UI kit, not served). The app only creates the default one.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
