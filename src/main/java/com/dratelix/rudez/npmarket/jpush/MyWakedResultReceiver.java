/*
 * Logs the wake type each time JPush reports that the app was woken, after the base class has
 * handled the callback.
 */
package com.dratelix.rudez.npmarket.jpush;

import android.util.Log;

import cn.jpush.android.service.WakedResultReceiver;

public class MyWakedResultReceiver extends WakedResultReceiver {
    @Override
    public void onWake(int wakeType) {
        super.onWake(wakeType);
        Log.i("tag", "被拉起回调，拉起方式是 " + wakeType);
    }
}
