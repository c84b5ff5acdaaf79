/*
 * Shows a message card over the lock screen and, when the card is tapped, routes the user into the
 * app. onCreate and onNewIntent both store the latest "extra" and "title" in fields, and the click
 * handler set up by initView reads them later. onNewIntent also briefly wakes a dark screen. A tap
 * asks the keyguard to go away, then opendActivity saves the extra under "message" in SPUtils and
 * picks a route from isAppRunning: the launch intent when the app is not started, Welcome or Home
 * when it is in front, or an EventBus MsgToDo when it is in back.
 */
package com.dratelix.rudez.npmarket.jpush;

import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.mvp.model.MsgToDo;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;
import com.dratelix.rudez.npmarket.ui.login.WelcomeActivity;
import com.dratelix.rudez.npmarket.util.BadgeUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

public class LockMessageActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; the message click listener uses it to reach the keyguard
     * service.
     */
    private Context mContext;
    /**
     * Payload from the starting intent, replaced on each onNewIntent so a tap acts on the newest
     * message. It is null when the intent has no "extra" key.
     */
    String extra;
    String title;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window win = getWindow();

        //解决锁屏之上遮挡问题
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED

                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON

                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The system wallpaper becomes the window background, so the card is drawn over the user's
        // wallpaper rather than a theme colour.
        Drawable wallPaper = WallpaperManager.getInstance(this).getDrawable();

        win.setBackgroundDrawable(wallPaper);

        // The layout must be set before initView, whose findViewById calls look up views in it.
        setContentView(R.layout.activity_lock_message);

        mContext = this;
        // 参数由 LockScreenMsgReceiver 通过 Intent 传入
        extra = getIntent().getStringExtra("extra");
        title = getIntent().getStringExtra("title");
        // The listeners read the extra field at tap time, not now, so a later onNewIntent changes
        // what a tap opens.
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an instance already exists, a new message arrives here instead of onCreate; only
        // the fields change and the views are not rebuilt.
        extra = intent.getStringExtra("extra");
        title = intent.getStringExtra("title");
        try {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The wake lock is acquired and released at once. ACQUIRE_CAUSES_WAKEUP turns the
            // screen on at acquire, and the release keeps no hold. Any exception in this block is
            // swallowed, and the fields above are already set by then.
            if (!pm.isScreenOn()) {
                @SuppressWarnings("deprecation")
                PowerManager.WakeLock wl = pm.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
                wl.acquire();
                wl.release();
            }
        } catch (Exception e) {

        }
    }

    private void initView() {
        findViewById(R.id.message_layout).setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View view) {
                //解锁，如果当前界面为锁屏界面的话，如果有密码，需用户输入密码后返回当前Activity，如果没有密码，则直接返回当前Activity
                KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
                // From Android 8 the keyguard is dismissed once; disableKeyguard would keep it off
                // until the process ends.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    keyguardManager.requestDismissKeyguard(LockMessageActivity.this, null);
                } else {
                    KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("");
                    keyguardLock.disableKeyguard();//解锁
                }

                // The application instance is passed, not this activity, so each branch of
                // opendActivity adds FLAG_ACTIVITY_NEW_TASK before calling startActivity.
                opendActivity(extra, App.getInstance());
                // Finishing after routing keeps the lock-screen card from staying on top of the
                // screen just opened.
                finish();
            }
        });
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * The extra is saved under "message" before the state check, so whichever screen starts can
     * read it back. Unlike MyPushReceiver.openActivity, this version posts MsgToDo even when extra
     * is null. Example: with the app in the background (state 2), no activity is started; it only
     * posts MsgToDo and clears the badge.
     */
    void opendActivity(String extra, Context context) {
        SPUtils.put(App.getInstance(), "message", extra);
        String packge = SystemUtil.getPackageName(context);
        // 判断程序是否在运行
        switch (isAppRunning(context)) {
            // Cold start: only the launcher intent is sent; the extra waits under "message".
            case 0:
                //如果不存在。重新启动程序
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packge);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            // With an empty user token only WelcomeActivity is started and no event is posted.
            // With a token, HomeActivity is started, then MsgToDo is posted and the badge is
            // reset.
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
            // The app already holds a task, so no activity is started here; subscribers to MsgToDo
            // act on the extra.
            case 2:
                //如果存在并且在后台
                try {
                    MsgToDo msgToDo = new MsgToDo();
                    msgToDo.extra = extra;
                    EventBus.getDefault().post(msgToDo);
                    BadgeUtil.resetBadgeCount(context);

                } catch (Exception e) {
                    e.printStackTrace();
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
        // A false WelcomeActivity.firstEnter returns 0 before the foreground test runs, so the
        // background check only decides between 2 and 1.
        if (!WelcomeActivity.firstEnter) {
            return 0;
        }
        if (SystemUtil.isApplicationBroughtToBackground(context))
            return 2;
        else
            return 1;
    }

}
