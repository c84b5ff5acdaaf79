// Stand-in for the JPush Android client (cn.jpush.android): the push service and its server can't be had here; written from this app's calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the client's state in the SharedPreferences file "jpush_stand_in": whether push is
 * stopped ("stopped"), the alias ("alias") and the last opened notification ("opened_msg_id",
 * "opened_rom_type"). While push is stopped, JPushMessageReceiver delivers no messages.
 */
public class JPushInterface {
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    /** There is no push server to connect to; the state above needs no setting up. */
    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        prefs(context).edit().putString("opened_msg_id", msgId).putInt("opened_rom_type", whichPushSDK).apply();
    }
}
