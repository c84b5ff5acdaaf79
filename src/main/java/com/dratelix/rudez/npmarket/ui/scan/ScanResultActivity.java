/*
 * Shows the details of one scanned object. The JSON text in the "rs" intent extra is parsed with
 * fastjson, and its fields fill the text views and set the toolbar title. When the bundle or extra
 * is missing or empty, nothing is parsed and the views keep their layout defaults. The activity is
 * the click listener for both buttons, and its onClick finishes on the btnTopBack id.
 */
package com.dratelix.rudez.npmarket.ui.scan;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.base.BaseActivity;

/**
 * @use 扫码搜索结果展示
 */
public class ScanResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_name_value)
    TextView tv_name_value;

    @BindView(R.id.tv_device_type)
    TextView tv_device_type;

    @BindView(R.id.tv_device_num)
    TextView tv_device_num;

    @BindView(R.id.tv_address_value)
    TextView tv_address_value;

    @BindView(R.id.tv_device_depart)
    TextView tv_device_depart;

    @BindView(R.id.tv_device_area)
    TextView tv_device_area;

    @BindView(R.id.bt_repair)
    Button bt_repair;

    @BindView(R.id.bt_polling)
    Button bt_polling;

    /**
     * Raw JSON text from the "rs" extra; it stays null when there are no extras.
     */
    String rs;

    String task_name;

    @Override protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rs = bundle.getString("rs");
        }
        if (!MiscUtil.empty(rs)) {
            JSONObject object = JSONObject.parseObject(rs);
            task_name = object.getString("inspectObjectName");
            tv_name_value.setText(task_name);
            tv_device_num.setText(object.getString("code"));
            tv_address_value.setText(object.getString("addrDetail"));
            tv_device_depart.setText(object.getString("manageDeptName"));
            tv_device_type.setText(object.getString("inspectObjectTypeName"));
            String areaName = object.getString("areaName");
            if (!MiscUtil.empty(areaName)) {
                // Keeps only the last path segment. For "A/B/C", lastIndexOf gives 3, so the
                // substring from 4 yields "C". With no slash, lastIndexOf is -1 and the whole
                // string is kept.
                tv_device_area.setText(areaName.substring(areaName.lastIndexOf("/") + 1, areaName.length()));
            }

            setToolBar(view_toolbar, task_name);

            // Button listeners are attached only when data was parsed.
            bt_repair.setOnClickListener(this);
            bt_polling.setOnClickListener(this);
        }

    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnTopBack:
                finish();
                break;

        }
    }
}
