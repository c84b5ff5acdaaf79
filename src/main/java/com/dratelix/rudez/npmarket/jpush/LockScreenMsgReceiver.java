/*
 * Receives a lock-screen message broadcast and forwards its "extra" to EventBus as a MsgAlarm,
 * whatever the action. For its own action name, and only while the keyguard is up, it also starts
 * LockMessageActivity with the extra and title. When the screen is unlocked, only the event is
 * posted.
 */
package com.dratelix.rudez.npmarket.jpush;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dratelix.rudez.npmarket.mvp.model.MsgAlarm;

import org.greenrobot.eventbus.EventBus;

public class LockScreenMsgReceiver extends BroadcastReceiver {
    private static final String TAG = "LockScreenMsgReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive:收到了锁屏消息 ");
        String action = intent.getAction();
        String extra = intent.getStringExtra("extra");
        String title = intent.getStringExtra("title");

        // Posted before the action check, so every broadcast reaching this receiver raises a
        // MsgAlarm, even one whose extra is null.
        EventBus.getDefault().post(new MsgAlarm(extra));


        if (action.equals("com.dratelix.rudez.npmarket.jpush.LockScreenMsgReceiver")) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            String text = "";

            text = km.inKeyguardRestrictedInputMode() ? "锁屏了" : "屏幕亮着的";
            Log.i(TAG, "text: " + text);

            // A receiver context has no activity task, so FLAG_ACTIVITY_NEW_TASK is needed for
            // startActivity.
            if (km.inKeyguardRestrictedInputMode()) {
                Log.i(TAG, "onReceive:锁屏了 ");
                Intent alarmIntent = new Intent(context, LockMessageActivity.class);
                alarmIntent.putExtra("extra", extra);
                alarmIntent.putExtra("title", title);
                alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(alarmIntent);
            }

        }
    }
}
