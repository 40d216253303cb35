// Plain stand-in for JCore's cn.jiguang.api.utils.JCollectionAuth (JPush/JCore push SDK, not served).
// There is no push service to wake, so the setting is accepted and does nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
