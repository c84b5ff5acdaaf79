/*
 * Resets the app badge when a broadcast reports a notification clicked or cancelled; other actions
 * leave the badge as it is.
 */
package com.dratelix.rudez.npmarket.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dratelix.rudez.npmarket.util.BadgeUtil;

// 处理 action=notification_cancelled 或 notification_clicked 的广播
public class MyReceiver extends BroadcastReceiver {

    public static final String TYPE = "type";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Read from the broadcast and placed in the local bundle below; the badge reset does not
        // depend on it.
        String Id = intent.getStringExtra("Id");
        if (action.equals("notification_clicked"))// 点击通知
        {

            // 清除角标
            Bundle bundle = new Bundle();
            bundle.putString("Id", Id);
            BadgeUtil.resetBadgeCount(context);
        }
        // The two checks are separate ifs, but one action cannot equal both strings, so each
        // broadcast resets the badge at most once.
        if (action.equals("notification_cancelled")) { // 通知被取消
            BadgeUtil.resetBadgeCount(context);
        }
    }


}
