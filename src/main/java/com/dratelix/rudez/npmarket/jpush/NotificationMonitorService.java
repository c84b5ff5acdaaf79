/*
 * Listens to status bar notifications from every app. It sets the badge to 1 when a notification
 * from this app's own package is posted, and logs the title and text of posted and removed
 * notifications. The system delivers these callbacks only after the user grants the service
 * notification access.
 */
package com.dratelix.rudez.npmarket.jpush;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.util.BadgeUtil;

public class NotificationMonitorService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        // A posted notification from this app's own package sets the badge to 1.
        if (getPackageName().equals(sbn.getPackageName())) {
            BadgeUtil.setBadgeCount(App.getInstance(), 1);
        }

        String notificationPkg = sbn.getPackageName(); // 包名
        // Bundle.getString returns null when the key is absent, and string concatenation then logs
        // the word "null".
        String notificationTitle = extras.getString(Notification.EXTRA_TITLE); // 标题
        String notificationText = extras.getString(Notification.EXTRA_TEXT); // 内容


        // 你可以自行选择通过Log或提示声音的方式查看是否成功监听到
        Log.i("XSL_Test", "Notification posted " + notificationTitle + " & " + notificationText);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Removals change no badge; they are only logged.
        Bundle extras = sbn.getNotification().extras;

        String notificationPkg = sbn.getPackageName(); // 包名
        String notificationTitle = extras.getString(Notification.EXTRA_TITLE); // 标题
        String notificationText = extras.getString(Notification.EXTRA_TEXT); // 内容


        Log.i("XSL_Test", "Notification removed " + notificationTitle + " & " + notificationText);
    }

}
