// Stand-in for the JPush Android client (cn.jpush.android): the push service and its server can't be had here; written from this app's calls.
package cn.jpush.android.api;

/** A notification; the app reads its extras (a JSON text). */
public class NotificationMessage {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras=" + notificationExtras + "}";
    }
}
