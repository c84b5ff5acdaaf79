/*
 * Handles JPush broadcasts by action. It stores the registration id; logs custom messages,
 * rich-push callbacks and connection changes; raises badge and alarm events when a notification
 * arrives; and routes the user when a notification is opened. openActivity saves the extra under
 * "message", then branches on isAppRunning in the same way as the lock-screen activity. All
 * handling sits in one try block, so an exception is printed rather than thrown out of onReceive.
 */
package com.dratelix.rudez.npmarket.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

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

public class MyPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG";
    /**
     * Static, so other code can read the last registration id. It stays null until a REGISTRATION
     * broadcast reaches this process, and this code does not persist it.
     */
    public static String regId;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Each test calls equals on the constant, so a null action matches nothing and falls
            // through to the unhandled-intent log.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                //透传消息
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息(内容为): " + bundle.getString("cn.jpush.android.MESSAGE"));


            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                //通知消息
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                String extra = bundle.getString("cn.jpush.android.EXTRA");

                // The badge is set to 1, not incremented, so several arriving notifications still
                // show 1. EventMsg carries no data, while MsgAlarm carries the extra, which may be
                // null.
                BadgeUtil.setBadgeCount(context, 1);
                EventBus.getDefault().post(new EventMsg());
                EventBus.getDefault().post(new MsgAlarm(extra));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                // Only an opened notification routes the user; a received one only updates the
                // badge and events.
                openActivity(extra, context);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the broadcast has no connection-change extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Unlike the copies in the two activities, this version posts MsgToDo and resets the badge
     * only for a non-null extra. A null extra still starts Welcome or Home in state 1. Example: in
     * state 2 with a null extra, nothing happens beyond the SPUtils write.
     */
    void openActivity(String extra, Context context) {
        SPUtils.put(App.getInstance(), "message", extra);
        String packge = SystemUtil.getPackageName(context);
        // 判断程序是否在运行
        switch (isAppRunning(context)) {
            case 0:
                //如果不存在。重新启动程序
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packge);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 1:
                //如果存在并且在前台
                if (MiscUtil.empty(User.getInstance().token)) {
                    Intent intentt = new Intent(context, WelcomeActivity.class);
                    intentt.addCategory(Intent.CATEGORY_LAUNCHER);
                    intentt.setAction(Intent.ACTION_MAIN);
                    intentt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intentt);
                } else {

                    Intent intentt = new Intent(context, HomeActivity.class);
                    intentt.addCategory(Intent.CATEGORY_LAUNCHER);
                    intentt.setAction(Intent.ACTION_MAIN);
                    intentt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(intentt);
                    // Exceptions from posting the event or resetting the badge are dropped without
                    // a log.
                    if (null != extra) {
                        try {
                            MsgToDo msgToDo = new MsgToDo();
                            msgToDo.extra = extra;
                            EventBus.getDefault().post(msgToDo);
                            BadgeUtil.resetBadgeCount(context);
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            case 2:
                //如果存在并且在后台
                if (null != extra) {

                    try {
                        MsgToDo msgToDo = new MsgToDo();
                        msgToDo.extra = extra;
                        EventBus.getDefault().post(msgToDo);
                        BadgeUtil.resetBadgeCount(context);

                    } catch (Exception e) {
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断程序是否在运行;不在运行为0，在运行前台为1，在运行后台为2
     */
    public static int isAppRunning(Context context) {
        // Not having passed WelcomeActivity counts as not running (0), whatever the foreground
        // check would say.
        if (!WelcomeActivity.firstEnter) {
            return 0;
        }
        if (SystemUtil.isApplicationBroughtToBackground(context))
            return 2;
        else
            return 1;
    }
}
