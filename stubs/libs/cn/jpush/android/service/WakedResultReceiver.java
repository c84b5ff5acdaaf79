// Stand-in for the JPush Android client (cn.jpush.android): the push service and its server can't be had here; written from this app's calls.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told when the app was woken: a broadcast with action {@link #ACTION} and int extra
 * {@link #EXTRA_WAKE_TYPE} calls onWake(wakeType).
 */
public class WakedResultReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.WakedReceiver";
    public static final String EXTRA_WAKE_TYPE = "wakeType";

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(intent.getIntExtra(EXTRA_WAKE_TYPE, 0));
    }

    public void onWake(int wakeType) {
    }
}
