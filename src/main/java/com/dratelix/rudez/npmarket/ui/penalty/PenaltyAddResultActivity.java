/*
 * Success screen shown after a penalty is submitted: when created it sets the toolbar title and
 * posts an EventMsg on the default EventBus. Its return button only closes it, while its work
 * button opens PenaltyCollActivity and then closes this screen.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.content.Intent;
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

public class PenaltyAddResultActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.btn_work)
    Button btn_work;
    @BindView(R.id.btn_return)
    Button btn_return;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_penalty_add_result;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        initView();
        // Posted on each creation, so subscribers hear of the submission even if the user leaves
        // at once.
        EventBus.getDefault().post(new EventMsg());
    }

    void initView(){
        setToolBar(view_toolbar,"提交成功");

    }

    @OnClick({R.id.btn_return,R.id.btn_work})
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.btn_return:
                finish();
                break;

            case R.id.btn_work:
                Intent in = new Intent();
                // The money extra is always the fixed integer 100.
                in.putExtra("money",100);
                startAty(PenaltyCollActivity.class, in);
                finish();
                break;

        }
    }
}
