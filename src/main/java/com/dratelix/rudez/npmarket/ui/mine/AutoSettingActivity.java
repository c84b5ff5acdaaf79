/*
 * Each tap on the settings text asks the system, through FcfrtAppBhUtils, to exempt the app from
 * battery optimisation, unless it is already exempt.
 */
package com.dratelix.rudez.npmarket.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.util.FcfrtAppBhUtils;

/**
 * 自启动设置: asks the system to leave the app out of battery optimisation, so pushes keep coming.
 */
public class AutoSettingActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_setting)
    TextView tv_setting;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_setting;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "自启动设置", true);
    }

    @OnClick({R.id.tv_setting})
    public void onClick(View view) {
        // When the app is already exempt, the tap does nothing, so no request is shown twice.
        if (!FcfrtAppBhUtils.isIgnoringBatteryOptimizations(thisActivity)) {
            FcfrtAppBhUtils.requestIgnoreBatteryOptimizations(thisActivity);
        }
    }
}
