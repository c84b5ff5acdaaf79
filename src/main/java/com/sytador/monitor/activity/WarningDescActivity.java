/*
 * Shows the detail of one warning item. It reads the id and type passed in, requests
 * /IndexSet/GetAllNewDetail with them, and fills the area and device-category views from the
 * result's detail part. The toolbar title then becomes the item's data name. A loading dialog
 * opened in initView is closed by every ending of the request, and a failure shows its message.
 */
package com.sytador.monitor.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.dto.res.SecurityData;
import com.sytador.monitor.dto.res.SecurityDataDetail;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;

import java.util.HashMap;
import java.util.Map;

/**
 * 预警详情
 */
public class WarningDescActivity extends BaseActivity {

    /**
     * id_2 and type are sent with the request; types is read from the extras but not used in this
     * class.
     */
    int id_2, type, types;
    Toolbar view_toolbar;

    TextView tvRightText, tv_serial_value_xjd, tv_area_value_xjd, tv_nb_value, tv_type_value, tv_department_value, tv_area_value;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_desc);
        activity = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id_2 = bundle.getInt("id");
            type = bundle.getInt("type");
            types = bundle.getInt("types");//1.安全预警2.安全数据3.设备预警
        }
        // The views must be found before the request, because the callbacks write to them.
        initView();
        initData();
    }

    void initView() {
        view_toolbar = (Toolbar) findViewById(R.id.view_toolbar);
        setToolBar(view_toolbar, "预警详细", true);
        // Closed again by onFinished, onFail or the parse-error branch.
        LoadingUtil.creatDefault(activity).show();

        tvRightText = (TextView) findViewById(R.id.tvRightText);
        tv_serial_value_xjd = (TextView) findViewById(R.id.tv_serial_value_xjd);
        tv_area_value_xjd = (TextView) findViewById(R.id.tv_area_value_xjd);
        tv_nb_value = (TextView) findViewById(R.id.tv_nb_value);
        tv_type_value = (TextView) findViewById(R.id.tv_type_value);
        tv_department_value = (TextView) findViewById(R.id.tv_department_value);
        tv_area_value = (TextView) findViewById(R.id.tv_area_value);


    }

    void initData() {
        Map<String, String> params = new HashMap<>();
        // Missing extras leave id and type at 0, and those zeros are sent as given.
        params.put("id", String.valueOf(id_2));
        params.put("type", String.valueOf(type));
        Xutils.getInstance().get(activity, "/IndexSet/GetAllNewDetail", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty response leaves every view at its layout default.
                if (MiscUtil.empty(result)) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        // If data or its detail part is null the views keep their layout defaults.
                        // The toolbar title then stays "预警详细".
                        SecurityData securityData = JSONObject.parseObject(jsonObject.getString("data"), SecurityData.class);
                        if (securityData != null && securityData.getDataDetail() != null) {
                            SecurityDataDetail deviceResult = securityData.getDataDetail();
                            // Only the area and device-category views are filled; the other text
                            // views found in initView keep their layout values.
                            tv_area_value_xjd.setText(deviceResult.getAreaName());
                            tv_type_value.setText(deviceResult.getDeviceCategory());
                            setToolBar(view_toolbar, deviceResult.getDataName());


                        }
                    }


                } catch (JSONException e) {
                    // A response that cannot be parsed closes the dialog and tells the user.
                    LoadingUtil.closeLoadingDialog();
                    MiscUtil.tip(activity, "数据解析失败");
                }
            }

            @Override
            public void onFail(String result) {
                LoadingUtil.closeLoadingDialog();
                // The failure text passed to the callback is shown to the user as given.
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
                LoadingUtil.closeLoadingDialog();
            }
        });
    }
}
