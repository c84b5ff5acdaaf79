/*
 * Shows the detail of one check record. The intent extras give the record id and check type, and
 * each onResume calls getData, which fetches the record and fills the text views, goods list and
 * picture grid. getData then uses the returned reportId and carNo to load two history lists. The
 * record's handleStatus, kept in a field, decides whether tv_ok shows and what it does: in the
 * receive state it asks for confirmation and posts a receive request, and in the pending state it
 * opens InspectorAddActivity in edit mode with the record's fields. After a successful receive it
 * posts EventBus events and hides the button.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.dialog.RepairsTipDialog;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorCheckHistoryAdapter;
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorDetailAdapter;
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorReportHistoryAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.listent.OnItemClickItemListener;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventInspector;
import com.dratelix.rudez.npmarket.util.event.EventToDo;
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * 来货稽查详情
 */
public class InspectorCheckDescActivity extends BaseActivity {

    @BindView(R.id.tv_report_type)
    TextView tv_report_type;

    @BindView(R.id.tv_report_point)
    TextView tv_report_point;

    @BindView(R.id.tv_car)
    TextView tv_car;

    @BindView(R.id.tv_car_type)
    TextView tv_car_type;

    @BindView(R.id.tv_driver)
    TextView tv_driver;

    @BindView(R.id.tv_driver_phone)
    TextView tv_driver_phone;

    @BindView(R.id.tv_enter_time)
    TextView tv_enter_time;

    @BindView(R.id.tv_report_time)
    TextView tv_report_time;

    @BindView(R.id.tv_good_no)
    TextView tv_good_no;

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.mgv_pic_view)
    MyGridView mgv_pic_view;


    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.ll_check_history)
    LinearLayout ll_check_history;
    @BindView(R.id.rv_check_history)
    RecyclerView rv_check_history;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Rows of earlier check records for the same car; tapping one opens
     * InspectorHistoryDescActivity with that row's id.
     */
    InspectorCheckHistoryAdapter checkHistoryAdapter;


    /**
     * Shows the goods array of the purchase report returned by getData.
     */
    InspectorDetailAdapter adapter;
    /**
     * Rows of report history for the current reportId; tapping one opens ReportHistoryActivity
     * with that row's id.
     */
    InspectorReportHistoryAdapter reportHistoryAdapter;

    /**
     * Record id from the intent; it is sent with the detail and receive requests and passed on to
     * InspectorAddActivity.
     */
    String id;
    String checkTypeCode;
    String checkTypeName;

    /**
     * Copied from the purchaseReport object in getData and forwarded as extras when tv_ok opens
     * InspectorAddActivity; null until the first detail response arrives.
     */
    String reportId;
    String carNo;
    String areaId;
    String areaName;
    String shopId;
    String shopName;
    String driverName;

    /**
     * Status string from the detail response; onClick reads it to choose between receiving and
     * editing.
     */
    String handleStatus;
    DynamicGridAdapter dGridViewAdapter;

    /**
     * Confirmation dialog in use; either callback sets it to null, so the next click builds a new
     * one.
     */
    RepairsTipDialog rsDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspector_desc;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Bundle bundle = getIntent().getExtras();
        // Without extras the three fields stay null, and getData sends null id and check type.
        if (bundle != null) {
            id = bundle.getString("id");
            checkTypeCode = bundle.getString("checkTypeCode");
            checkTypeName = bundle.getString("checkTypeName");
        }

        // Only sets up lists and click handlers; loading the data waits for onResume.
        initView();
    }

    void initView() {
        setToolBar(view_toolbar, "来货稽查");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        rv_check_history.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InspectorDetailAdapter(R.layout.item_inspector_detail, this);
        rv_list.setAdapter(adapter);
        reportHistoryAdapter = new InspectorReportHistoryAdapter(R.layout.item_inspector_history, this);
        rv_history.setAdapter(reportHistoryAdapter);
        // Each row's JSON carries its own id, which becomes the only extra for the opened screen.
        reportHistoryAdapter.setOnClickItemListener(new OnItemClickItemListener() {
            @Override
            public void onItemClick(JSONObject jsonObject, int postion) {
                Intent intent = new Intent();
                intent.putExtra("id", jsonObject.getString("id"));
                startAty(ReportHistoryActivity.class, intent);
            }
        });
        checkHistoryAdapter = new InspectorCheckHistoryAdapter(R.layout.item_inspector_check_history, this);
        rv_check_history.setAdapter(checkHistoryAdapter);
        checkHistoryAdapter.setOnClickItemListener(new OnItemClickItemListener() {
            @Override
            public void onItemClick(JSONObject jsonObject, int postion) {
                Intent intent = new Intent();
                intent.putExtra("id", jsonObject.getString("id"));
                startAty(InspectorHistoryDescActivity.class, intent);
            }
        });
    }

    /**
     * Runs from onResume, so the record is fetched again each time the screen returns to the
     * foreground, for example after editing in InspectorAddActivity. On failure or an empty body
     * nothing changes, and the previous contents stay in place.
     */
    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("checkTypeIdOrCode", checkTypeCode);
        HttpUtilNew.care_check_record_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (MiscUtil.empty(result)) {
                    return;
                }
                JSONObject jsonObj = JSONObject.parseObject(result);
                JSONObject jsonObject = jsonObj.getJSONObject("purchaseReport");

                // handleStatus sits at the top level of the response, beside purchaseReport, not
                // inside it.
                handleStatus = jsonObj.getString("handleStatus");
                if (handleStatus.equals("checkHandleStatus_receive")) {
                    tv_ok.setText("接受");
                    tv_ok.setVisibility(View.VISIBLE);
                } else if (handleStatus.equals("checkHandleStatus_pending")) {
                    tv_ok.setVisibility(View.VISIBLE);
                } else {
                    tv_ok.setVisibility(View.GONE);
                }
                tv_report_type.setText(jsonObject.getString("reportTypeName"));
                tv_car.setText(jsonObject.getString("carNo"));
                tv_car_type.setText(jsonObject.getString("carType"));
                tv_driver.setText(jsonObject.getString("driverName"));
                tv_driver_phone.setText(jsonObject.getString("driverPhone"));
                tv_enter_time.setText(jsonObject.getString("entryTime"));
                tv_report_time.setText(jsonObject.getString("reportTime"));
                tv_good_no.setText(jsonObject.getString("certificate"));

                // Keeps the values that the history requests and the edit screen need later.
                reportId = jsonObject.getString("reportId");
                carNo = jsonObject.getString("carNo");
                tv_car.setText(carNo);
                areaId = jsonObject.getString("areaId");
                areaName = jsonObject.getString("areaName");
                shopId = jsonObject.getString("shopId");
                shopName = jsonObject.getString("shopName");
                driverName = jsonObject.getString("driverName");
                // Falls back to shopName when MiscUtil.empty reports reportPoint as empty.
                tv_report_point.setText(MiscUtil.empty(jsonObject.getString("reportPoint")) ? shopName :
                        jsonObject.getString("reportPoint"));

                // Both history loads start only after the detail arrives because they need its
                // reportId and carNo. Their callbacks fill their own lists independently, in
                // whatever order they return.
                getReportHistory(reportId);
                getCheckHistory(carNo);

                // Converts the array to JSON text and back to get a List<JSONObject> for the
                // adapter; setNewData replaces the previous rows.
                List<JSONObject> goods = JSONArray.parseArray(jsonObject.getJSONArray("goods").toJSONString(), JSONObject.class);
                adapter.setNewData(goods);

                JSONArray fileArray;
                // An exception while reading files ends only this step, since the fields and lists
                // above are already filled. With zero files the grid is left untouched.
                try {
                    fileArray = jsonObject.getJSONArray("files");
                    List<Files> files = JSONArray.parseArray(fileArray.toJSONString(),
                            Files.class);
                    if (files.size() > 0) {
                        myGrid(files);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(String error) {
            }
        });
    }


    /**
     * Requests the reports for reportId with reportFlag false; when the records list is empty it
     * hides the ll_history section rather than showing a blank list.
     */
    void getReportHistory(String reportId) {
        Map<String, Object> map = new HashMap<>();
        map.put("reportId", reportId);
        map.put("reportFlag", false);
        HttpUtilNew.care_purchase_report_page(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (MiscUtil.empty(result)) {
                    return;
                }
                JSONArray jsonArray = JSONObject.parseObject(result).getJSONArray("records");
                List<JSONObject> goods = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);

                // The adapter is updated only when records exist, so an empty result keeps any
                // earlier rows but hides them.
                if (goods.size() > 0) {
                    reportHistoryAdapter.setNewData(goods);
                    ll_history.setVisibility(View.VISIBLE);
                }else {
                    ll_history.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Loads earlier check records by car number, with the same show-or-hide rule as
     * getReportHistory applied to ll_check_history.
     */
    void getCheckHistory(String carNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("carNo", carNo);
        HttpUtilNew.care_check_record_page(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (MiscUtil.empty(result)) {
                    return;
                }
                JSONArray jsonArray = JSONObject.parseObject(result).getJSONArray("records");
                List<JSONObject> goods = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);

                if (goods.size() > 0) {
                    checkHistoryAdapter.setNewData(goods);
                    ll_check_history.setVisibility(View.VISIBLE);
                }else {
                    ll_check_history.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Turns the file list into an array of path strings and hands it to a DynamicGridAdapter. The
     * grid is sized first, and the 78 passed to the adapter matches the column width set in
     * setMyGridView.
     */
    void myGrid(List<Files> files) {
        this.setMyGridView();
        String[] picUrl;
        if (files != null) {
            // Both branches build the same path list in file order; streams are used only from API
            // level 24 (N).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                picUrl = MiscUtil.listToString(files.stream().map(t -> t.getPath()).collect(Collectors.toList()));
            } else {
                List<String> list = new ArrayList<>();
                for (Files f : files) {
                    list.add(f.getPath());
                }
                picUrl = MiscUtil.listToString(list);
            }

            // When MiscUtil.empty judges the array empty, no adapter is set and the grid keeps
            // whatever it had.
            if (!MiscUtil.empty(picUrl)) {
                dGridViewAdapter = new DynamicGridAdapter(picUrl, thisActivity, 78);
                mgv_pic_view.setAdapter(dGridViewAdapter);
            }
        }
    }

    /**
     * Fixes the grid at 243 dp wide with three 78 dp columns, converting dp to pixels by the
     * screen density.
     */
    void setMyGridView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 平分
        float density = dm.density;
        // At density 2.0 this gives 486 px for the grid and 156 px per column; three columns use
        // 234 dp of the 243 dp.
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (78 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mgv_pic_view.setLayoutParams(params);
        mgv_pic_view.setColumnWidth(itemWidth);
        mgv_pic_view.setNumColumns(3);
    }


    /**
     * getData shows tv_ok for the receive and pending states and hides it for any other state, so
     * those two are the cases handled here.
     */
    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:{
                // handleStatus comes from the detail response, so this branch depends on getData
                // having completed.
                if(handleStatus.equals("checkHandleStatus_receive")){
                    dialog();
                }else {
                    // Edit mode forwards the record's identifiers, area, shop, car and driver with
                    // isEdit true, so InspectorAddActivity can prefill them.
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("reportId", reportId);
                    intent.putExtra("checkTypeCode", checkTypeCode);
                    intent.putExtra("checkTypeName", checkTypeName);
                    intent.putExtra("areaId", areaId);
                    intent.putExtra("areaName", areaName);
                    intent.putExtra("carNo", carNo);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("shopName", shopName);
                    intent.putExtra("driverName", driverName);
                    intent.putExtra("isEdit", true);
                    startAty(InspectorAddActivity.class, intent);
                }

            }
            break;
        }
    }


    void dialog() {
        // Reuses an open dialog instead of stacking a second one when tv_ok is tapped again.
        if (rsDialog == null) {
            rsDialog = new RepairsTipDialog(thisActivity, "是否接收？", new CallbackTwo() {
                @Override
                public void onSelected(int type) {
                    // Cleared before posting so that a later tap builds a new dialog.
                    rsDialog = null;
                    postData(id);
                }

                @Override
                public void onCancel(int type) {
                    rsDialog = null;
                }
            });
        }
        rsDialog.show();
    }

    /**
     * Sends the receive request for the record id; onSuccess does not inspect the response body.
     */
    void postData(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.care_check_record_receive(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                MiscUtil.tip(thisActivity, "接收成功");
                // Hiding the button prevents a second receive tap on this screen; the next reload
                // in onResume sets visibility from the new status.
                tv_ok.setVisibility(View.GONE);
                // Posts three events so other subscribers can refresh; EventToDo carries this
                // record's id and the code "10".
                EventBus.getDefault().post(new EventMsg());
                EventBus.getDefault().post(new EventInspector());
                EventBus.getDefault().post(new EventToDo(id, "10"));
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * ========================================================================
     * 生命周期
     * ========================================================================
     */
    @Override
    protected void onResume() {
        // Reloading on every resume keeps the screen current after returning from the history and
        // edit screens.
        super.onResume();
        getData();
    }
}
