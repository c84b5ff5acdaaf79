/*
 * Routes the app's navigation and alarm handling. appletJump turns an applet code into an activity
 * start. msgJump first checks for a saved login token, then turns a pushed message's type fields
 * into the matching detail screen. The two sendNotification methods post an alarm notification and
 * play a looping sound. The player, its stop timer, the endMedia flag and the alarm dialog are
 * static, so all callers share one of each; sendNotification(Context) starts playback with an
 * 8-second stop timer, and stopMedia ends it early and cancels that timer through
 * setCountDownTimer.
 */
package com.dratelix.rudez.npmarket.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.sytador.monitor.activity.attendance.AttendanceActivity;
import com.sytador.monitor.activity.security.SecurityActivity;
import com.sytador.monitor.activity.video.MonitorActivity;
import com.sytador.monitor.activity.work.WorkActivity;
import com.sytador.monitor.activity.work.WorkDescActivity;
import com.sytador.monitor.dialog.SignInSuccessDialog;
import com.sytador.monitor.model.AppLog;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.UserManage;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.listener.Callback;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.jpush.MyReceiver;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmDescActivity;
import com.dratelix.rudez.npmarket.ui.channelmonitor.ChannelMonitorActivity;
import com.dratelix.rudez.npmarket.ui.common.StatisticsActivity;
import com.dratelix.rudez.npmarket.ui.common.WebViewProActivity;
import com.dratelix.rudez.npmarket.ui.disinfection.DisinfectionListActivity;
import com.dratelix.rudez.npmarket.ui.inspector.InspectorInActivity;
import com.dratelix.rudez.npmarket.ui.inspector.InspectorOutActivity;
import com.dratelix.rudez.npmarket.ui.inspector.InspectorTradeActivity;
import com.dratelix.rudez.npmarket.ui.login.LoginActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.CoPriTaskActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.MarketPriceActivity;
import com.dratelix.rudez.npmarket.ui.marketprice.TaskListActivity;
import com.dratelix.rudez.npmarket.ui.penalty.PenaltyActivity;
import com.dratelix.rudez.npmarket.ui.polling.PollingActivity;
import com.dratelix.rudez.npmarket.ui.polling.PollingTaskDescActivity;
import com.dratelix.rudez.npmarket.ui.resapplyfor.ResApplyforDetailActivity;
import com.dratelix.rudez.npmarket.ui.resapplyfor.ResGrantActivity;
import com.dratelix.rudez.npmarket.ui.resapplyfor.ResHomeActivity;
import com.dratelix.rudez.npmarket.ui.web.WebActivity;
import com.dratelix.rudez.npmarket.ui.web.WebAnalysisActivity;
import com.dratelix.rudez.npmarket.ui.web.WebPublicActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkAppraisalsActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairDescActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class JumpUtil {

    /**
     * Shared alarm sound; null when nothing is playing or after release, which is how
     * sendNotification(Context) decides to create a new one.
     */
    public static MediaPlayer mpMediaPlayer = null;
    /**
     * Shared alarm success dialog, reused while set and cleared by its own callback.
     */
    public static SignInSuccessDialog dialog;
    RemoteViews contentView;
    Notification notification;
    /**
     * Auto-stop timer for the alarm sound; non-null only from its start in setCountDownTimer until
     * its onFinish or a cancel.
     */
    static CountDownTimer countDownTimer = null;
    /**
     * One-shot switch read by setCountDownTimer: true starts the timer, false (set only by
     * stopMedia) cancels it, after which it returns to true.
     */
    static boolean endMedia = true;

    /**
     * Opens the feature screen for an applet code. Every intent carries the name as "title" and
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when context is not an Activity. appletCode
     * must be non-null, since switching on a null String throws NullPointerException.
     */
    public static void appletJump(final Context context, String appletCode, String url, String name) {

        Intent intent = new Intent();
        intent.putExtra("title", name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (appletCode) {
            case "app_patrol_management":
                intent.setClass(context, PollingActivity.class);
                context.startActivity(intent);
                break;
            case "app_repair_management":
                intent.setClass(context, WorkRepairActivity.class);
                context.startActivity(intent);
                break;
            case "app_work_management":
                intent.setClass(context, WorkActivity.class);
                context.startActivity(intent);
                break;
            case "app_fee_management":
                // The fee screen is web-only, so with a null url nothing opens.
                if (url != null) {
                    intent.setClass(context, WebAnalysisActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
                break;
            case "app_attendance_management":
                intent.setClass(context, AttendanceActivity.class);
                context.startActivity(intent);
                break;
            case "app_video_monitor":
                intent.setClass(context, MonitorActivity.class);
                context.startActivity(intent);
                break;
            case "app_market_quotation":
                // Quotes prefer the web page and log the visit with the user's phone on the
                // EventBus; without a url the native price screen opens and nothing is logged.
                if (url != null) {
                    intent.setClass(context, WebPublicActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                    EventBus.getDefault().post(new AppLog("行情", "行情", UserManage.getUserManage(context).getPhone()));
                } else {
                    intent.setClass(context, MarketPriceActivity.class);
                    context.startActivity(intent);
                }
                break;
            case "app_safe_data":
                intent.setClass(context, SecurityActivity.class);
                context.startActivity(intent);
                break;
            case "app_resource_apply_record":
                intent.setClass(context, ResHomeActivity.class);
                context.startActivity(intent);
                break;
            case "app_give_alarm":
                // No screen opens here: a GET with no parameters goes to the mock alarm endpoint,
                // and only its success shows a dialog; failures are dropped.
                Map<String, String> params = new HashMap<>();
                Xutils.getInstance().get(context, "/HubMessage/mockalarm", params, new Xutils.XCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        // A dialog still set is reused and keeps the context it was built with;
                        // choosing an option clears it, so the next success builds a new one.
                        if (dialog == null) {
                            dialog = new SignInSuccessDialog(context, "报警成功", new Callback() {
                                @Override
                                public void onSelected(int index) {
                                    dialog = null;
                                }
                            });
                        }
                        dialog.show();
                    }

                    @Override
                    public void onFail(String err) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
            case "app_product_price":
                intent.setClass(context, CoPriTaskActivity.class);
                context.startActivity(intent);
                break;
            case "app_inspector_coming":
                intent.setClass(context, InspectorTradeActivity.class);
                context.startActivity(intent);
                break;
            case "app_inspector_inside":
                intent.setClass(context, InspectorInActivity.class);
                context.startActivity(intent);
                break;
            case "app_inspector_outside":
                intent.setClass(context, InspectorOutActivity.class);
                context.startActivity(intent);
                break;
            case "app_penalty_management":
                intent.setClass(context, PenaltyActivity.class);
                context.startActivity(intent);
                break;
            case "app_disinfection":
                intent.setClass(context, DisinfectionListActivity.class);
                context.startActivity(intent);
                break;
            case "app_channel_monitor":
                intent.setClass(context, ChannelMonitorActivity.class);
                context.startActivity(intent);
                break;
            case "app_producat_traceability":
                if (url != null) {
                    intent.setClass(context, WebViewProActivity.class);
                    // Appends the stored mobile as a query parameter, e.g. url "/trace" becomes
                    // "/trace?phonemobile=" followed by the mobile.
                    intent.putExtra("url", url + "?phonemobile=" + PrefsHelper.getInstance().getUser().mobile);
                    context.startActivity(intent);
                }
                break;
            case "app_statistic":
                intent.setClass(context, StatisticsActivity.class);
                context.startActivity(intent);
                break;
            default:
                // Any other code falls back to a generic web page, and only when a url is given.
                if (url != null) {
                    intent.setClass(context, WebPublicActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Opens the screen for a pushed message; a null msgType does nothing. Types "1", "2" and "3"
     * each post a string event on the EventBus, then open an alarm detail, a to-do screen or a web
     * notice. For to-dos, url is reused as a numeric type or a page address, and state picks the
     * resource grant screen.
     */
    public static void msgJump(Context context, String msgType, String todoType, String businessId, String url, int todoId, String state) {
        Intent jumpIntent = new Intent();
        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A null or empty token counts as logged out, and returning here skips all message
        // handling.
        if (TextUtils.isEmpty(PrefsHelper.getInstance().getToken())) {
            ToastUtil.show("您还未登录，请登录后查看");
            jumpIntent.setClass(context, LoginActivity.class);
            context.startActivity(jumpIntent);
            return;
        }
        if (msgType != null) {
            switch (msgType) {
                case "1":
                    EventBus.getDefault().post("Message_Home_Alarm");
                    jumpIntent.putExtra("id", businessId);
                    jumpIntent.setClass(context, AlarmDescActivity.class);
                    context.startActivity(jumpIntent);
                    break;
                case "2":
                    EventBus.getDefault().post("Message_Home_Todo");
                    int jumpType = -1;
                    switch (todoType) {
                        case "1":
                            jumpType = 0;
                            break;
                        case "2":
                            jumpType = 1;
                            break;
                        case "3":
                            jumpType = 4;
                            break;
                        case "4":
                            jumpType = 5;
                            break;
                        case "5":
                            jumpType = 6;
                            break;
                        case "6":
                            jumpType = 2;
                            break;
                        case "7":
                            jumpType = 3;
                            break;
                    }
                    switch (jumpType) {
                        case 0:
                            jumpIntent.putExtra("id", businessId);
                            jumpIntent.setClass(context, PollingTaskDescActivity.class);
                            context.startActivity(jumpIntent);
                            break;
                        case 1:
                            jumpIntent.setClass(context, WorkRepairDescActivity.class);
                            jumpIntent.putExtra("id", businessId);
                            context.startActivity(jumpIntent);
                            break;
                        case 2://评价
                            jumpIntent.setClass(context, WorkAppraisalsActivity.class);
                            jumpIntent.putExtra("id", businessId);
                            context.startActivity(jumpIntent);
                            break;
                        case 3://工作提醒
                            jumpIntent.setClass(context, WorkDescActivity.class);
                            if (!MiscUtil.empty(businessId)) {
                                // businessId and url must be decimal integers, e.g. "15" and "2"
                                // give bid 15 and type 2; otherwise Integer.parseInt throws
                                // NumberFormatException, which nothing here catches.
                                jumpIntent.putExtra("bid", Integer.parseInt(businessId));
                                if (url != null)
                                    jumpIntent.putExtra("type", Integer.parseInt(url));
                                context.startActivity(jumpIntent);
                            }
                            break;
                        case 4:
                            jumpIntent.setClass(context, TaskListActivity.class);
                            if (!MiscUtil.empty(businessId)) {
                                jumpIntent.putExtra("taskId", Integer.parseInt(businessId));
                                if (todoId != 0)
                                    jumpIntent.putExtra("todoId", todoId);
                                context.startActivity(jumpIntent);
                            }
                            break;
                        case 5:
                            //资源申请详情
                            if (!MiscUtil.empty(businessId)) {
                                // The screen opens only after the request returns, with the raw
                                // response string as "resDetail"; on failure nothing opens. The
                                // callback captures jumpIntent, so the flag set above still
                                // applies.
                                HttpUtil.getResAppleforDetails(Integer.parseInt(businessId), new HttpCallBack() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // Only state "0" combined with the grant permission leads
                                        // to the grant screen; every other case gets the detail
                                        // screen.
                                        if (state.equals("0") && PrefsHelper.getInstance().getUser().permissions.contains("portal:resource:grantResource")) {
                                            jumpIntent.setClass(context, ResGrantActivity.class);
                                        } else {
                                            jumpIntent.setClass(context, ResApplyforDetailActivity.class);
                                        }
                                        jumpIntent.putExtra("resDetail", result);
                                        context.startActivity(jumpIntent);
                                    }

                                    @Override
                                    public void onFailure(String err) {
                                    }
                                });
                            }
                            break;
                        case 6:
                            // Appends the id to the page address, e.g. url "/page" and businessId
                            // "7" give "/page?id=7".
                            WebActivity.startWeb(context, url + "?id=" + businessId);
                            break;
                    }
                    break;
                case "3":
                    EventBus.getDefault().post("Message_Home_Public");
                    WebActivity.startWeb(context, url + "?id=" + businessId);
                    break;
            }
        }
    }

    /**
     * Stops the alarm sound early, and does nothing when no player exists. Setting endMedia to
     * false before setCountDownTimer makes that call cancel the pending auto-stop instead of
     * starting one. If stop or release throws, the player reference is still dropped.
     */
    public static void stopMedia() {
        if (mpMediaPlayer != null) {
            try {
                mpMediaPlayer.stop();
                mpMediaPlayer.release();
                endMedia = false;
                mpMediaPlayer = null;
                setCountDownTimer();
            } catch (Exception e) {
                mpMediaPlayer = null;
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Starts the 8-second auto-stop or cancels it, depending on endMedia. An existing timer is
     * left running, not restarted, so alarms at 0 s and 5 s both stop at 8 s.
     */
    static void setCountDownTimer() {
        if (endMedia) {
            if (countDownTimer == null)
                countDownTimer = new CountDownTimer(8000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        try {
                            // The timer clears itself first so the next alarm can create a new
                            // one.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            if (mpMediaPlayer != null) {
                                // stop() runs only while playing; reset and release then free the
                                // player, and nulling it lets the next alarm create one.
                                if (mpMediaPlayer.isPlaying()) {
                                    mpMediaPlayer.stop();
                                }
                                mpMediaPlayer.reset();
                                mpMediaPlayer.release();
                                mpMediaPlayer = null;
                            }
                        } catch (Exception e) {
                            // On failure the shared references are still dropped, so later alarms
                            // start fresh.
                            mpMediaPlayer = null;
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                        }
                    }
                }.start();
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            endMedia = true;
        }
    }

    /**
     * Creates and starts the looping sound only if no player exists, then arms the auto-stop; a
     * repeat call while playing only reaches setCountDownTimer.
     */
    public static void sendNotification(Context context) {
        if (mpMediaPlayer == null) {
            mpMediaPlayer = MediaPlayer.create(context, R.raw.woop);
            mpMediaPlayer.setLooping(true);
            mpMediaPlayer.start();
        }
        setCountDownTimer();
    }

    /**
     * Posts a high-importance alarm notification whose click broadcasts Id to MyReceiver, and
     * starts the alarm sound.
     */
    public static void sendNotification(Context context, String Id) throws Exception {
        final NotificationManager manager = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // without a channel Android 8+ drops it
            manager.createNotificationChannel(new NotificationChannel("alarm", "报警", NotificationManager.IMPORTANCE_HIGH));
            mBuilder.setChannelId("alarm");
        }
        mBuilder.setTicker("市场通");
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        mBuilder.setWhen(System.currentTimeMillis());
        // ARGB green light, on for 1000 ms and off for 2000 ms.
        mBuilder.setLights(0xff00ff00, 1000, 2000);
        mBuilder.setAutoCancel(true);
        final Notification notification = mBuilder.build();


        RemoteViews cv = new RemoteViews(context.getApplicationContext()
                .getPackageName(), R.layout.activity_notification);

        cv.setImageViewResource(R.id.image, R.mipmap.ic_launcher);

        // The custom layout, showing the launcher icon, replaces the content view the builder
        // produced.
        notification.contentView = cv;

        // The looping sound starts here, before manager.notify, and runs independently of the
        // notification.
        sendNotification(context);
        // 让手机振动或者闪光
        notification.defaults = Notification.DEFAULT_ALL;
        notification.when = System.currentTimeMillis();
        notification.contentIntent = createIntent(context, Id,
                "notification_clicked");
        // Ids are random in 0 to 99, so a new alarm can take the id of one still shown and replace
        // it.
        Random r = new Random();
        int notifyId = r.nextInt(100);
        manager.notify(notifyId, notification);

    }


    /**
     * Targets MyReceiver with the given action and "Id" extra. The request code is derived from
     * Id, so notifications for different Ids keep their own PendingIntent and deliver their own Id.
     */
    public static PendingIntent createIntent(Context context, String Id, String action) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();

        intent.putExtra("Id", Id);
        intent.putExtras(mBundle);
        intent.setClass(context, MyReceiver.class);
        intent.setAction(action);

        // A null Id gives request code 0; Id "42" gives "42".hashCode() = 1662.
        // FLAG_UPDATE_CURRENT makes a later call with the same code and action replace the
        // existing extras.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, Id == null ? 0 : Id.hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return contentIntent;
    }


}
