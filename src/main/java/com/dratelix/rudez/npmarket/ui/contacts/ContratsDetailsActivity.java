/*
 * Shows one contact's details, using the staffId passed in the launching intent. The id is sent
 * through HttpUtil.getContractsDetails. A non-empty JSON reply is parsed with Gson into a
 * ContractsDetailsObj, and its fields are copied into the bound text views. Tapping the back icon
 * closes the screen, and tapping the phone number hands that number to SystemUtil.callPhone.
 */
package com.dratelix.rudez.npmarket.ui.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.singleClick.SingleClick;
import com.google.gson.Gson;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.mvp.model.ContractsDetailsObj;
import com.dratelix.rudez.npmarket.util.SystemUtil;

/**
 * DESCRIPTION：联系人详情
 */

public class ContratsDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_dept)
    TextView tv_dept;
    @BindView(R.id.tv_job)
    TextView tv_job;

    /**
     * Read from the intent extra "staffId" and passed to the request. It stays null if the extra
     * is absent.
     */
    String staffId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contrats_details;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The request starts as soon as the screen is set up, so the views start out with their
        // layout contents until the reply arrives.
        staffId = getIntent().getStringExtra("staffId");
        getData(staffId);
    }

    @SingleClick
    @OnClick({R.id.tv_tel, R.id.iv_back})
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored here, on top of the
        // SingleClick annotation.
        if (!isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_tel:
                    // The number dialled is whatever text the view currently shows, trimmed, so it
                    // is empty until the reply has filled it in.
                    SystemUtil.callPhone(thisActivity, tv_tel.getText().toString().trim());
                    break;
            }
        }
    }

    public void getData(String staffId) {
        HttpUtil.getContractsDetails(staffId, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty reply leaves every view unchanged.
                if (!MiscUtil.empty(result)) {
                    ContractsDetailsObj contracts = new Gson().fromJson(result,ContractsDetailsObj.class);
                    tv_nickname.setText(contracts.staffName);
                    // Only the last character of the name is shown. For example, a staffName of
                    // "abc" gives "c", and a null or empty name gives "".
                    tv_name.setText(contracts.staffName == null || contracts.staffName.isEmpty() ? "" : contracts.staffName.substring(contracts.staffName.length()-1));
                    tv_tel.setText(contracts.contactNumber);
                    tv_dept.setText(contracts.deptName);
                    tv_job.setText(contracts.postName);
                }

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

}
