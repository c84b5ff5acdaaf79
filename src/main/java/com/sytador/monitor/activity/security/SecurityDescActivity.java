/*
 * Shows the detail of one security record, fetched from /IndexSet/GetAllNewDetail using the id and
 * type passed in the launching extras. onCreate reads the extras, initView binds the views,
 * chooses which info panels to show and opens the loading dialog, and then one of two loaders
 * fills the screen. When types is 3, initDatas sets only the toolbar title and the standard-item
 * list. Any other value runs initData, which also fills the location and device fields, the
 * completion time, the remark and an image grid. Each loader closes the loading dialog from its
 * callbacks.
 */
package com.sytador.monitor.activity.security;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.adapter.DynamicGridAdapter;
import com.sytador.monitor.adapter.SecurityContentAdapter;
import com.sytador.monitor.dto.res.SecurityData;
import com.sytador.monitor.dto.res.SecurityDataDetail;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.MyListView;

import java.util.HashMap;
import java.util.Map;

public class SecurityDescActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Record id taken from the "id" extra and sent as the id parameter of the detail request.
     */
    String id_2;
    /**
     * Data name from the response; it becomes the toolbar title and the serial text.
     */
    String name;
    Toolbar view_toolbar;
    /**
     * Sent unchanged as the type parameter of the detail request.
     */
    int type;
    /**
     * Only used in initView to choose between the location and device panels.
     */
    int task_type;
    /**
     * Selects the loader in onCreate and the panels in initView, and is passed to
     * SecurityContentAdapter so list rows follow the same mode.
     */
    int types;
    TextView tvRightText;
    MyListView listView;
    MyGridView myGridView;
    SecurityContentAdapter adapter;
    DynamicGridAdapter dGridViewAdapter;

    TextView tv_serial_value_xjd;
    TextView tv_area_value_xjd;
    TextView tv_installAddr_value_xjd;
    LinearLayout ll_location;
    LinearLayout ll_device;
    TextView tv_serial_value;
    TextView tv_nb_value;
    TextView tv_type_value;
    TextView tv_department_value;
    TextView tv_area_value;
    TextView tv_installAddr_value;
    TextView tv_time_xjd;
    TextView tv_time;
    TextView tv_isLate;
    TextView tv_serial_value_dl;
    TextView tv_area_value_dl;
    LinearLayout ll_qkms_view;
    TextView tv_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_desc);
        // Without extras the ints stay 0 and id_2 stays null, so the screen takes the full
        // initData path and shows the location panel.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            id_2 = bundle.getString("id");
            type = bundle.getInt("type");
            task_type = bundle.getInt("task_type");
            types = bundle.getInt("types");
        }
        // initView must run before either loader, because the request callbacks write into the
        // views it binds and close the loading dialog it opens.
        initView();
        if (types == 3) {
            initDatas();
        } else {
            initData();
        }

    }

    void initView() {
        view_toolbar = (Toolbar) findViewById(R.id.view_toolbar);
        tvRightText = (TextView) findViewById(R.id.tvRightText);
        tv_serial_value_xjd = (TextView) findViewById(R.id.tv_serial_value_xjd);
        tv_area_value_xjd = (TextView) findViewById(R.id.tv_area_value_xjd);
        tv_installAddr_value_xjd = (TextView) findViewById(R.id.tv_installAddr_value_xjd);
        ll_location = (LinearLayout) findViewById(R.id.ll_location);
        ll_device = (LinearLayout) findViewById(R.id.ll_device);
        tv_serial_value = (TextView) findViewById(R.id.tv_serial_value);
        tv_nb_value = (TextView) findViewById(R.id.tv_nb_value);
        tv_type_value = (TextView) findViewById(R.id.tv_type_value);
        tv_department_value = (TextView) findViewById(R.id.tv_department_value);
        tv_area_value = (TextView) findViewById(R.id.tv_area_value);
        tv_installAddr_value = (TextView) findViewById(R.id.tv_installAddr_value);
        tv_time_xjd = (TextView) findViewById(R.id.tv_time_xjd);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_isLate = (TextView) findViewById(R.id.tv_isLate);
        tv_serial_value_dl = (TextView) findViewById(R.id.tv_serial_value_dl);
        tv_area_value_dl = (TextView) findViewById(R.id.tv_area_value_dl);
        listView = (MyListView) findViewById(R.id.listView);
        myGridView = (MyGridView) findViewById(R.id.mgv_pic_view);
        ll_qkms_view = (LinearLayout) findViewById(R.id.ll_qkms_view);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        // The description panel is made visible here by default and hidden again below when types
        // is 3.
        ll_qkms_view.setVisibility(View.VISIBLE);
        MiscUtil.setMyGridView(myGridView, activity);
        if (types == 3) {
            ll_location.setVisibility(View.GONE);
            ll_device.setVisibility(View.GONE);
            ll_qkms_view.setVisibility(View.GONE);
        } else {
            // Example: types 2 with task_type 5 fails every test, so the device panel is shown;
            // types 2 with task_type 0 shows the location panel.
            if (((task_type == 0) || (types == 1) || (types == 0))) {
                ll_location.setVisibility(View.VISIBLE);
            } else {
                ll_device.setVisibility(View.VISIBLE);
            }
        }


        // The dialog stays up until a request callback closes it in onFail, onFinished or the
        // parse-error catch.
        LoadingUtil.creatDefault(activity).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTopBack:
                finish();
                break;
        }
    }

    void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id_2));
        params.put("type", String.valueOf(type));
        // The callback methods write straight into the views bound by initView.
        Xutils.getInstance().get(activity, "/IndexSet/GetAllNewDetail", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty response fills nothing; the dialog is still closed in onFinished.
                if (!MiscUtil.empty(result)) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String success = jsonObject.getString("success");
                        // fastjson's getString also turns a JSON boolean true into the text
                        // "true", so both forms pass this check.
                        if ("true".equals(success)) {
                            SecurityData securityData = JSONObject.parseObject(jsonObject.getString("data"), SecurityData.class);
                            // When data or its detail is missing, no field is filled and no
                            // toolbar title is set.
                            if (securityData != null && securityData.getDataDetail() != null) {
                                SecurityDataDetail deviceResult = securityData.getDataDetail();
                                name = deviceResult.getDataName();
                                // The name goes to both serial views because only one of the
                                // location and device panels is shown, and either may be the
                                // visible one.
                                tv_serial_value_xjd.setText(name);
                                tv_serial_value.setText(name);
                                setToolBar(view_toolbar, name);
                                tv_area_value_xjd.setText(deviceResult.getAreaName());
                                tv_installAddr_value_xjd.setText(deviceResult.getAreaAddress());

                                tv_type_value.setText(deviceResult.getDeviceCategory());
                                tv_area_value.setText(deviceResult.getAreaName());
                                tv_installAddr_value.setText(deviceResult.getAreaAddress());
                                tv_nb_value.setText(deviceResult.getDataCode());
                                tv_department_value.setText(deviceResult.getDeptName());
                                tv_isLate.setText(deviceResult.getIsLate());
                                tv_time_xjd.setText(deviceResult.getCompleteTime());
                                tv_time.setText(deviceResult.getCompleteTime());
                                tv_desc.setText(securityData.getRemark());
                                //图片列表
                                if (!MiscUtil.empty(securityData.getImg())) {
                                    // The grid adapter gets the image list, the activity and the
                                    // fixed value 78 as given.
                                    dGridViewAdapter = new DynamicGridAdapter(securityData.getImg(), activity, 78);
                                    myGridView.setAdapter(dGridViewAdapter);
                                }
                                //列表
                                if (!MiscUtil.empty(securityData.getStandardDetail())) {
                                    // The adapter is built with types and attached to the list
                                    // before its data is set.
                                    adapter = new SecurityContentAdapter(activity, types);
                                    listView.setAdapter(adapter);
                                    adapter.setData(securityData.getStandardDetail());
                                }
                            }

                        } else {
                            // The server reported failure, so the toolbar gets a generic title and
                            // the server's errmsg text is shown as a tip.
                            setToolBar(view_toolbar, "安全详情");
                            MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        // A malformed response closes the dialog at once and shows the parser's
                        // message.
                        LoadingUtil.closeLoadingDialog();
                        setToolBar(view_toolbar, "安全详情");
                        MiscUtil.tip(activity, e.getMessage());
                    }

                }
            }

            @Override
            public void onFail(String result) {
                LoadingUtil.closeLoadingDialog();
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
                LoadingUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * Reduced loader used when types is 3: it requests the same endpoint with the same parameters
     * but fills only the title and the standard list, matching the panels initView hid for this
     * mode.
     */
    void initDatas() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id_2));
        params.put("type", String.valueOf(type));

        Xutils.getInstance().get(activity, "/IndexSet/GetAllNewDetail", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // Early returns here and on null data leave the screen untitled; the dialog is
                // closed in onFinished.
                if (MiscUtil.empty(result)) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        SecurityData securityData = JSONObject.parseObject(jsonObject.getString("data"), SecurityData.class);
                        if (securityData == null) {
                            return;
                        }

                        SecurityDataDetail securityDataDetail = securityData.getDataDetail();
                        if (securityDataDetail != null) {
                            name = securityDataDetail.getDataName();
                            setToolBar(view_toolbar, name);
                        } else {
                            setToolBar(view_toolbar, "安全详情");
                        }

                        // The list is only built when standard items came back; otherwise it stays
                        // without an adapter.
                        if (!MiscUtil.empty(securityData.getStandardDetail())) {
                            adapter = new SecurityContentAdapter(activity, types);
                            listView.setAdapter(adapter);
                            adapter.setData(securityData.getStandardDetail());
                        }
                    }
                } catch (JSONException e) {
                    LoadingUtil.closeLoadingDialog();
                    setToolBar(view_toolbar, "安全详情");
                    MiscUtil.tip(activity, e.getMessage());
                }

            }

            @Override
            public void onFail(String result) {
                LoadingUtil.closeLoadingDialog();
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {
                LoadingUtil.closeLoadingDialog();
            }
        });
    }

}
