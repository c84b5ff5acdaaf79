/*
 * Shows a result screen with a fixed title from the activity_penalty_coll_result layout, and
 * during setup broadcasts an EventMsg on the default EventBus. The return button only finishes the
 * activity.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytador.monitor.utils.event.EventMsg;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class PenaltyCollResultActivity extends BaseActivity{

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.btn_return)
    Button btn_return;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_penalty_coll_result;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        initView();
        // The posted EventMsg carries no data and only notifies subscribers of the default bus. It
        // is posted again each time initEventAndData runs.
        EventBus.getDefault().post(new EventMsg());
    }

    void initView(){
        setToolBar(view_toolbar, "收款成功");
    }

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
