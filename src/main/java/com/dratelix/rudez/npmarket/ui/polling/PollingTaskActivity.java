/*
 * Shows a list of inspection tasks passed in as JSON and opens the matching inspection page when
 * one is tapped. initEventAndData reads the "rs" task array and the scan "code" from the intent,
 * and onResume puts that array into the adapter through initData. When an EventXJ arrives,
 * getPoint queries scan_task again with the same code and refreshes the list. Tapping an item
 * fetches the point detail; isXJ and the shop list then decide which of three activities to open.
 * The "临时巡检" button opens PollingScanPollingStallActivity with the code.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.Constant;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingTaskAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventXJ;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PollingTaskActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Raw JSON text of the task list, taken from the "rs" extra.
     */
    String rs;
    /**
     * Parsed task list; it is null when no "rs" extra was given, and getPoint replaces it with
     * fresh results.
     */
    JSONArray jsonArray;
    PollingTaskAdapter adapter;
    /**
     * Scan code from the intent. It is passed to scan_task and to the temporary-inspection screen.
     */
    String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_task;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rs = bundle.getString("rs");
            code = bundle.getString("code");
        }
        // Parsing only happens when "rs" was supplied; otherwise jsonArray stays null and initData
        // shows an empty list.
        if (rs != null) jsonArray = JSONArray.parseArray(rs);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventXJ event) {
        // Runs on the main thread because initData updates the adapter.
        getPoint();
    }

    void initView() {
        setToolBar(view_toolbar, "任务巡检");
        tv_ok.setText("临时巡检");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new RecycleViewDivider(thisActivity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        adapter = new PollingTaskAdapter(R.layout.item_polling_task, this);
        rv_list.setAdapter(adapter);
        // Each item's "id" serves as the record id and its "qrcodeId" as the QR code id in the
        // detail request; the whole item is also passed along for its task category and level.
        adapter.setOnClickItemListener((jsonObject, postion) -> getInstall(jsonObject, jsonObject.getString("id"), jsonObject.getString("qrcodeId")));
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //临时巡检
            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("code", code);
                startAty(PollingScanPollingStallActivity.class, intent);
                break;
        }
    }

    /**
     * 查询巡检点详情并打开对应的巡检页面
     */
    void getInstall(JSONObject itemObject, String recordId, String qrcodeId) {
        // The dialog is shown before the request; it is closed at the end of onSuccess only when
        // the result is non-empty.
        LoadingDialogUtil.creatDefault(thisActivity).show();
        HttpUtilNew.inspect_point_detail(recordId, qrcodeId, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    Intent intent = new Intent();
                    LoadingDialogUtil.creatDefault(thisActivity).show();
                    JSONObject initObject = JSONObject.parseObject(result);
                    JSONObject pointDetail = initObject.getJSONObject("pointDetailResponse");
                    JSONObject jsonObj = pointDetail.getJSONObject("defaultObjectInfo");
                    JSONObject pointObject = pointDetail.getJSONObject("pointWithTaskInfo");
                    JSONArray allShops = initObject.getJSONArray("allShops");
                    JSONArray recordObjectList = pointDetail.getJSONArray("inspectRecordObjectList");

                    // Example: allShops = [{inspectObjectId:"A", selected:false}], records =
                    // [{inspectObjectId:"A", selected:true}], default object id "A". isXJ returns
                    // true, so PollingDescActivity opens.
                    if (isXJ(allShops, recordObjectList, jsonObj.getString("id"))) {//是否巡检
                        intent.putExtra("objectId", jsonObj.getString("id"));
                        intent.putExtra("pointId", pointObject.getString("pointId"));
                        intent.putExtra("recordId", recordId);
                        intent.putExtra("taskCategory", itemObject.getString("taskCategory"));
                        intent.putExtra("taskLevel", itemObject.getString("taskLevel"));
                        startAty(PollingDescActivity.class, intent);
                    } else {
                        // Not yet inspected: a non-empty shop list opens the stall screen with the
                        // QR and record ids; otherwise the single-point screen receives the whole
                        // pointDetail as JSON.
                        if (!MiscUtil.empty(allShops) && allShops.size() > 0) {
                            intent.putExtra("qrcodeId", qrcodeId);
                            intent.putExtra("recordId", recordId);
                            startAty(PollingTaskPollingStallActivity.class, intent);
                        } else {
                            intent.putExtra("json", pointDetail.toJSONString());
                            intent.putExtra("recordId", recordId);
                            startAty(PollingTaskPollingActivity.class, intent);
                        }
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 将任务数据填充到列表
     */
    void initData() {
        // A null jsonArray yields an empty list, so the adapter is always reset to something.
        List<JSONObject> jsonObjects = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                jsonObjects.add(jsonArray.getJSONObject(i));
            }
        }
        adapter.setNewData(jsonObjects);
        setRvEmpty(rv_list, adapter, 211);
        LoadingDialogUtil.closeLoadingDialog();
    }


    /**
     * 根据扫码结果重新查询巡检任务
     */
    void getPoint() {
        // Stores the code in the shared Constant before querying, so other code can read the last
        // scanned code.
        Constant.hiddenCode = code;
        HttpUtilNew.scan_task(code, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    jsonArray = JSONArray.parseArray(result);
                    initData();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * 是否巡检
     */
    Boolean isXJ(JSONArray allShop, JSONArray jsonArray, String inspectObjectId) {
        // Any shop entry matching the id and explicitly selected gives true at once. A missing
        // "selected" is treated as false.
        for (int i = 0; i < allShop.size(); i++) {
            JSONObject jsonObject = allShop.getJSONObject(i);
            if (jsonObject.getString("inspectObjectId").equals(inspectObjectId)) {
                if (jsonObject.getBoolean("selected") != null && jsonObject.getBoolean("selected")) {
                    return true;
                }
            }
        }
        // Otherwise the first record entry with a matching id decides, and later matches are
        // ignored. If nothing matches, the result is false.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject.getString("inspectObjectId").equals(inspectObjectId)) {
                return jsonObject.getBoolean("selected") != null && jsonObject.getBoolean("selected");
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt from jsonArray on every resume, which also shows the refreshed list
        // after returning from an inspection page.
        initData();
    }
}
