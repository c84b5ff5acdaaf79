/*
 * Opens when a JPush notification is tapped and reads the JPush JSON from the intent data or the
 * "JMessageExtra" extra. handleOpenClick runs from onCreate and again from onNewIntent. A
 * non-empty "n_extras" object is saved under "message" and passed to opendActivity. The open is
 * then reported to JPush with the message id and the push SDK type, and the activity finishes.
 * opendActivity uses the same running-state routing as the receivers.
 */
package com.dratelix.rudez.npmarket.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.app.App;
import com.dratelix.rudez.npmarket.mvp.model.MsgToDo;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.ui.home.HomeActivity;
import com.dratelix.rudez.npmarket.ui.login.WelcomeActivity;
import com.dratelix.rudez.npmarket.util.BadgeUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends Activity {
    private static final String TAG = "OpenClickActivity";

    private static final String KEY_MSGID = "msg_id";

    private static final String KEY_WHICH_PUSH_SDK = "rom_type";

    private static final String KEY_TITLE = "n_title";

    private static final String KEY_CONTENT = "n_content";

    private static final String KEY_EXTRAS = "n_extras";

    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A bare TextView is the whole content; it is shown only while the activity waits to
        // finish.
        mTextView = new TextView(this);

        setContentView(mTextView);

        handleOpenClick();
    }

    private void handleOpenClick() {
        String data = null;
        // 从 Intent 的 data 中获取 jpush 信息
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        // 从 extras 的 JMessageExtra 中获取 jpush 信息
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        // With no data from either source, nothing is routed or reported and the activity does not
        // finish.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String msgId = jsonObject.optString(KEY_MSGID);
                // optInt returns 0 when "rom_type" is missing; the value is narrowed to a byte for
                // reportNotificationOpened.
                byte whichPushSDK = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
                // optString returns "" when "n_extras" is missing. new JSONObject("") then throws,
                // the inner catch logs it, and the report below still runs.
                String extras = jsonObject.optString(KEY_EXTRAS);
                Log.i(TAG, extras);
                try {
                    JSONObject jsonAlarm = new JSONObject(extras);
                    // An empty object "{}" has length 0, so nothing is saved and no screen is
                    // opened.
                    if (jsonAlarm.length() > 0) {
                        SPUtils.put(App.getInstance(), "message", extras);
                        opendActivity(extras, App.getInstance());
                    }
                } catch (JSONException e) {
                    Log.e("OpenClickActivity0", e.getMessage());
                }
                // Runs after the routing attempt whether or not the extras parsed. It is skipped
                // only when the data itself is not JSON, which the outer catch handles.
                JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK);
            } catch (JSONException e) {
                Log.e(TAG, "parse notification error");
            }
            // Finishes after both a successful parse and a parse failure, so the blank TextView
            // does not stay on screen.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // app已经启动情况下
        super.onNewIntent(intent);
        handleOpenClick();
    }


    /**
     * No SPUtils write happens here, because handleOpenClick saved the extras first. The extra
     * comes from optString and is never null, so MsgToDo always carries a string.
     */
    void opendActivity(String extra, Context context) {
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
                    try {
                        MsgToDo msgToDo = new MsgToDo();
                        msgToDo.extra = extra;
                        EventBus.getDefault().post(msgToDo);
                        BadgeUtil.resetBadgeCount(context);
                    } catch (Exception e) {
                    }
                }
                break;
            // Unlike the foreground branch, a failure here is logged with its message instead of
            // being dropped.
            case 2:
                //如果存在并且在后台
                try {
                    MsgToDo msgToDo = new MsgToDo();
                    msgToDo.extra = extra;
                    EventBus.getDefault().post(msgToDo);
                    BadgeUtil.resetBadgeCount(context);

                } catch (Exception e) {
                    Log.i(TAG, "appState=2:" + e.getMessage());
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
        // Returns 0 while WelcomeActivity.firstEnter is false; otherwise the background check
        // yields 2, or 1 for the foreground.
        if (!WelcomeActivity.firstEnter) {
            return 0;
        }
        if (SystemUtil.isApplicationBroughtToBackground(context))
            return 2;
        else
            return 1;
    }
}
