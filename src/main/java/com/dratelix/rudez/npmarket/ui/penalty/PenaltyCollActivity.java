/*
 * Shows a screen with a fixed toolbar title, built from the activity_inspector_result layout; its
 * return button closes it. initEventAndData only sets the title and loads no data.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;

public class PenaltyCollActivity extends BaseActivity{
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.btn_return)
    Button btn_return;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspector_result;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        initView();
    }

    void initView(){
        setToolBar(view_toolbar, "收款");
    }

    /**
     * Finishing pops this screen without setting a result.
     */
    @OnClick(R.id.btn_return)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
            default:
                break;
        }
    }
}
