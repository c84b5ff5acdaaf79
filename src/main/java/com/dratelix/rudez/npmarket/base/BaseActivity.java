/*
 * Runs the common start and end of each screen. onCreate sets the layout from getLayoutId, binds
 * views, records the activity with App and registers it with EventBus when its class carries
 * BindEventBus, then calls onViewCreated and initEventAndData in that order; onDestroy undoes the
 * registrations. The rest are helpers for subclasses: toolbar title and back arrow, a message view
 * for empty lists, starting other screens, hiding the keyboard and a double-tap guard.
 */
package com.dratelix.rudez.npmarket.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.app.App;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so one time is shared by every screen: a tap in one activity blocks a tap in another
     * within the window.
     */
    private static long lastClickTime;

    protected AppCompatActivity thisActivity;

    protected WeakReference<Activity> activityWeakReference;

    /**
     * The title view inside the toolbar, filled by setToolBar.
     */
    protected TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it;
        // binding before the hooks means bound fields are ready in initEventAndData.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        thisActivity = this;
        activityWeakReference = new WeakReference<Activity>(this);
        App.getInstance().addActivity(this);
        // Only annotated classes register, and onDestroy checks the same annotation, so register
        // and unregister stay paired.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        onViewCreated();
        initEventAndData(savedInstanceState);
    }

    /**
     * Runs after the views are bound and before initEventAndData.
     */
    protected void onViewCreated() {
    }

    @Override
    protected void onDestroy() {
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void setToolBar(Toolbar toolbar, String title) {
        setToolBar(toolbar, title, true);
    }

    /**
     * Puts the title in the toolbar's centred title view; showBack adds the back arrow that
     * closes the screen.
     */
    protected void setToolBar(Toolbar toolbar, String title, boolean showBack) {
        // A title view supplied by the layout is reused; otherwise a centred 18sp text view is
        // added to the toolbar.
        tv_title = toolbar.findViewById(R.id.toolbar_title);
        if (tv_title == null) {
            tv_title = new TextView(this);
            tv_title.setTextSize(18);
            toolbar.addView(tv_title, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Clears the toolbar's own title so it does not show beside the centred one.
        toolbar.setTitle("");
        tv_title.setText(title);
        if (showBack) {
            toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Shows a message in place of the list: code 404 a load failure, 403 no permission, any other
     * code no data.
     */
    protected void setRvEmpty(RecyclerView rv, BaseQuickAdapter adapter, int code) {
        adapter.setEmptyView(rvEmptyView(rv, code));
    }

    /**
     * Package-level and static so RxFragment builds the same view; a new view is made per call
     * because a view can have only one parent. The padding is 60 pixels above and below.
     */
    static View rvEmptyView(RecyclerView rv, int code) {
        TextView tv = new TextView(rv.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 60, 0, 60);
        tv.setText(code == 404 ? "加载失败" : code == 403 ? "暂无权限" : "暂无数据");
        return tv;
    }

    protected void startAty(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * setClass replaces any target already set on the passed intent but keeps its extras.
     */
    protected void startAty(Class<?> cls, Intent intent) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    protected void startAty(Class<?> cls, Map<String, String> map) {
        Intent intent = new Intent(this, cls);
        // Each entry becomes a string extra under its key; an empty map starts the screen with no
        // extras.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        startActivity(intent);
    }

    /**
     * Hands the answer to a permission request on to the callback ZbPermission keeps for it; a
     * screen that hands it on itself too finds the callback already gone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    protected void hideKeyboard(Activity activity) {
        MiscUtil.hideKeyboard(activity);
    }

    /**
     * True when called again within half a second of the last accepted call.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Example: with the last accepted tap at 1000 ms, a tap at 1300 gives 300 < 500 and
        // returns true without moving lastClickTime; a tap at 1600 gives 600, returns false and
        // becomes the new reference. A clock that went back (time below lastClickTime) counts as a
        // new tap.
        if (time - lastClickTime < 500 && time >= lastClickTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData(Bundle savedInstanceState);
}
