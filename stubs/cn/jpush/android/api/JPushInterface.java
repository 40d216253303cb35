// Plain stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush/JCore push SDK, not served;
// no push service is rebuilt). Only the members the app calls; the registration id is derived from the
// app's package name and the device's android id, so it stays the same on one install.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static String getRegistrationID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + androidId;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 19);
    }
}
