/*
 * Turns JPush SDK callbacks into app effects. Custom messages and arriving notifications set the
 * launcher badge to 1 and post events on the default EventBus. Opening a notification saves its
 * extras under key "message" via SPUtils, then routes the user by the state code from
 * isAppRunning. Code 0 relaunches the app, 1 opens the welcome or home screen depending on the
 * user's token, and 2 posts a MsgToDo to the app already in memory. The other callbacks only log.
 */
package com.dratelix.rudez.npmarket.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.mvp.model.MsgAlarm;
import com.dratelix.rudez.npmarket.mvp.model.MsgToDo;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;
import com.dratelix.rudez.npmarket.ui.login.WelcomeActivity;
import com.dratelix.rudez.npmarket.util.BadgeUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.i(TAG, "[onMessage] " + customMessage.toString());
        try {
            // The badge is set to a fixed 1 rather than incremented. Any exception from the badge
            // or the event post is swallowed, so this callback never throws.
            BadgeUtil.setBadgeCount(context, 1);
            EventBus.getDefault().post(new EventMsg());
        } catch (Exception e) {
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.i(TAG, "[onNotifyMessageOpened] " + message.toString());
        // notificationExtras may be null. Only the background branch in opendActivity checks for
        // that.
        opendActivity(context, message.notificationExtras);
    }

    void opendActivity(Context context, String extra) {

        // The extras are saved before branching, so they are stored on every path, including the
        // relaunch path that passes nothing in its intent.
        SPUtils.put(App.getInstance(), "message", extra);
        String packge = SystemUtil.getPackageName(context);
        switch (isAppRunning(context)) {
            case 0:
                // Code 0: WelcomeActivity.firstEnter is false, so the package's launch intent is
                // started instead of a specific screen. NEW_TASK is needed because a receiver's
                // context is not an Activity.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packge);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 1:
                setIntent(context, extra);
                break;
            case 2:
                // Code 2: the app is in the background. A null extra posts nothing and leaves the
                // badge as it is.
                if (extra != null) {
                    try {
                        MsgToDo msgToDo = new MsgToDo();
                        msgToDo.extra = extra;
                        EventBus.getDefault().post(msgToDo);
                        BadgeUtil.resetBadgeCount(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * An empty token sends the user to WelcomeActivity. Otherwise HomeActivity opens and a MsgToDo
     * is posted even when extra is null. Both intents use MAIN/LAUNCHER with NEW_TASK and
     * RESET_TASK_IF_NEEDED.
     */
    void setIntent(Context context, String extra) {
        if (MiscUtil.empty(User.getInstance().token)) {
            Intent intentt = new Intent(context, WelcomeActivity.class);
            intentt.addCategory(Intent.CATEGORY_LAUNCHER);
            intentt.setAction(Intent.ACTION_MAIN);
            intentt.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intentt);
        } else {
            Intent intentt = new Intent(context, HomeActivity.class);
            intentt.addCategory(Intent.CATEGORY_LAUNCHER);
            intentt.setAction(Intent.ACTION_MAIN);
            intentt.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intentt);

            try {
                MsgToDo msgToDo = new MsgToDo();
                msgToDo.extra = extra;
                EventBus.getDefault().post(msgToDo);
                BadgeUtil.resetBadgeCount(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns one of three codes, not a boolean. It returns 0 when WelcomeActivity.firstEnter is
     * false, 2 when SystemUtil reports the app in the background, and 1 otherwise. The order
     * matters: firstEnter is checked before the background test.
     */
    public static int isAppRunning(Context context) {
        if (!WelcomeActivity.firstEnter) {
            return 0;
        }
        if (SystemUtil.isApplicationBroughtToBackground(context)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onMultiActionClicked(final Context context, final Intent intent) {
        Log.i(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the action extra the SDK puts on the button's intent. A null value ends the method
        // after logging.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.i(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Each known value only logs; no action is dispatched for any button.
        if (nActionExtra.equals("my_extra1")) {
            Log.i(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.i(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.i(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.i(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.i(TAG, "[onNotifyMessageArrived] " + message);
        // Posts a MsgAlarm wrapping the extras, then sets the badge and posts EventMsg. Unlike
        // onMessage, nothing here is inside a try block.
        EventBus.getDefault().post(new MsgAlarm(message.notificationExtras));
        BadgeUtil.setBadgeCount(context, 1);
        EventBus.getDefault().post(new EventMsg());
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.i(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.i(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.i(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.i(TAG, "[onCommandResult] " + cmdMessage.extra.toString());
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The SDK's own handling runs before the log line.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.i(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

}
