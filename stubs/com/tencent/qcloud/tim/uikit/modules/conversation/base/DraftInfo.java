// Plain stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.conversation.base.DraftInfo (the
// unsent draft of a conversation; IM UI kit not served). The app only creates an empty one.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import java.io.Serializable;

public class DraftInfo implements Serializable {
}
