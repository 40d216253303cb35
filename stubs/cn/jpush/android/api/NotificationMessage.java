// Plain stand-in for JPush's cn.jpush.android.api.NotificationMessage (a notification handed to
// JPushMessageReceiver). Push SDK not served; notificationExtras holds the JSON extras the app routes on.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle + "', notificationContent='"
                + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
