// Stand-in for the JPush Android client (cn.jpush.android): the push service and its server can't be had here; written from this app's calls.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Turns a broadcast into the push callbacks, so a run delivers a push by sending it.
 * Action {@link #ACTION} = "cn.jpush.android.intent.RECEIVE_MESSAGE"; String extra "type" picks the
 * callback, the other extras fill it:
 * <ul>
 * <li>"message": onMessage; String "message", String "extra"</li>
 * <li>"notification_arrived" / "notification_opened" / "notification_dismissed":
 * onNotifyMessageArrived / Opened / Dismiss; String "extras" = NotificationMessage.notificationExtras</li>
 * <li>"register": onRegister; String "registration_id"</li>
 * <li>"connected": onConnected; boolean "connected"</li>
 * <li>"command": onCommandResult; CmdMessage.extra = all the intent's extras</li>
 * <li>"multi_action": onMultiActionClicked with the intent itself
 * (String "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")</li>
 * <li>"settings_check": onNotificationSettingsCheck; boolean "is_on", int "source"</li>
 * </ul>
 * Messages and notifications are dropped while JPushInterface.stopPush is in force.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if (type == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        if ((type.equals("message") || type.startsWith("notification_")) && JPushInterface.isPushStopped(context)) {
            return;
        }
        NotificationMessage notification = new NotificationMessage();
        notification.notificationExtras = intent.getStringExtra("extras");
        switch (type) {
            case "message":
                CustomMessage message = new CustomMessage();
                message.message = intent.getStringExtra("message");
                message.extra = intent.getStringExtra("extra");
                onMessage(context, message);
                break;
            case "notification_arrived":
                onNotifyMessageArrived(context, notification);
                break;
            case "notification_opened":
                onNotifyMessageOpened(context, notification);
                break;
            case "notification_dismissed":
                onNotifyMessageDismiss(context, notification);
                break;
            case "register":
                onRegister(context, intent.getStringExtra("registration_id"));
                break;
            case "connected":
                onConnected(context, intent.getBooleanExtra("connected", false));
                break;
            case "command":
                CmdMessage cmd = new CmdMessage();
                cmd.extra = intent.getExtras();
                onCommandResult(context, cmd);
                break;
            case "multi_action":
                onMultiActionClicked(context, intent);
                break;
            case "settings_check":
                onNotificationSettingsCheck(context, intent.getBooleanExtra("is_on", false), intent.getIntExtra("source", 0));
                break;
            default:
                break;
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
