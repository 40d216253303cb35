// Plain stand-in for JPush's cn.jpush.android.api.CustomMessage (a custom, non-notification message
// handed to JPushMessageReceiver.onMessage). Push SDK not served; fields the app logs only.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
