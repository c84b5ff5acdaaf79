package com.sytador.monitor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.sytador.monitor.R;
import com.sytador.monitor.utils.BindEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the module's screens: sets activity, registers classes marked with BindEventBus on the
 * default EventBus for their lifetime, titles the toolbar and gives it its back button.
 */
public class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    private long lastClickTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void setToolBar(Toolbar toolbar, String title) {
        setToolBar(toolbar, title, true);
    }

    /**
     * Shows title in the toolbar's toolbar_title (or as its title) and, when showBack, a back
     * button: the layout's btnTopBack if it has one (a click goes to the screen's own onClick
     * when it has one, first), otherwise the toolbar's navigation icon; both finish the screen.
     */
    public void setToolBar(Toolbar toolbar, String title, boolean showBack) {
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
            toolbar.setTitle("");
        } else {
            toolbar.setTitle(title);
        }
        View back = findViewById(R.id.btnTopBack);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseActivity.this instanceof View.OnClickListener) {
                        ((View.OnClickListener) BaseActivity.this).onClick(v);
                    }
                    if (!isFinishing()) {
                        finish();
                    }
                }
            });
        } else if (showBack) {
            toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    /** True for a second click within 500 ms of the previous one. */
    public boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
