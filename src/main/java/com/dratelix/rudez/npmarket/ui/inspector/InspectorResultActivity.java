/*
 * Shows an inspection result screen that receives a JSON string in its intent extras and offers
 * two buttons. Return closes the screen; work passes the same JSON string to PenaltyAddActivity
 * and then closes this screen, so going back from the penalty form skips the result page.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.ui.penalty.PenaltyAddActivity;

public class InspectorResultActivity extends BaseActivity {
    @BindView(R.id.btn_work)
    Button btn_work;
    @BindView(R.id.btn_return)
    Button btn_return;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    String json;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspector_result;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Reads the json extra once; it is forwarded unchanged when the work button is pressed.
        json = getIntent().getExtras().getString("json");
        initView();
    }

    void initView() {
        setToolBar(view_toolbar, "巡检结果");
    }

    @OnClick({R.id.btn_return, R.id.btn_work})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
            case R.id.btn_work:
                Intent intent = new Intent();
                intent.putExtra("json", json);
                startAty(PenaltyAddActivity.class, intent);
                finish();
                break;
        }
    }
}
