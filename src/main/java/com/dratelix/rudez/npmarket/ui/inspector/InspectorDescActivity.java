/*
 * Shows one inspection report. The id and check type arrive in the launching intent's extras, and
 * initView wires up three lists and what their item clicks open. getData runs on every onResume
 * and fetches the report detail. It fills the text views, the goods list, the weight total and the
 * photo grid, then starts two more requests: one for the report's earlier reports and one for the
 * vehicle's check records. Values read from the detail response are kept in fields so the tv_ok
 * click can pass them on to InspectorAddActivity.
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
import com.sytador.monitor.utils.MiscUtil;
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
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class InspectorDescActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.tv_report_type)
    TextView tv_report_type;//通行证类型
    @BindView(R.id.tv_report_point)
    TextView tv_report_point;//上报点

    @BindView(R.id.tv_car)
    TextView tv_car;//车辆
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;//车辆类型
    @BindView(R.id.tv_driver)
    TextView tv_driver;//司机
    @BindView(R.id.tv_driver_phone)
    TextView tv_driver_phone;//联系方式
    @BindView(R.id.tv_enter_time)
    TextView tv_enter_time;//进场时间
    @BindView(R.id.tv_report_time)
    TextView tv_report_time;//上报时间

    @BindView(R.id.tv_good_no)
    TextView tv_good_no;//货单号
    @BindView(R.id.tv_sum)
    TextView tv_sum;//货物总重量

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

    /**
     * id, checkTypeCode and checkTypeName come from the intent extras; the other fields stay null
     * until a getData response arrives and sets them.
     */
    String id, reportId,checkTypeCode,checkTypeName,areaId, areaName,carNo,shopId,shopName,driverName;
    InspectorDetailAdapter adapter;
    InspectorReportHistoryAdapter reportHistoryAdapter;
    InspectorCheckHistoryAdapter checkHistoryAdapter;
    DynamicGridAdapter dGridViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspector_desc;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The loading dialog is shown before any request starts; getData itself only starts from
        // onResume.
        LoadingDialogUtil.creatDefault(thisActivity).show();

        // Without extras, id stays null and the detail request is sent with a null id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            checkTypeCode=bundle.getString("checkTypeCode");
            checkTypeName=bundle.getString("checkTypeName");
        }

        initView();
    }

    void initView() {
        // checkTypeName from the extras becomes the toolbar title.
        setToolBar(view_toolbar, checkTypeName);
        tv_ok.setVisibility(View.VISIBLE);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        rv_check_history.setLayoutManager(new LinearLayoutManager(this));

        adapter = new InspectorDetailAdapter(R.layout.item_inspector_detail, this);
        rv_list.setAdapter(adapter);

        reportHistoryAdapter = new InspectorReportHistoryAdapter(R.layout.item_inspector_history, this);
        rv_history.setAdapter(reportHistoryAdapter);
        // Tapping an earlier report opens ReportHistoryActivity, passing that record's own id
        // rather than this screen's id.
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
        // Tapping a check record opens InspectorHistoryDescActivity with that record's id.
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
     * Requests the report detail for id. The callback uses the adapters created in initView, so
     * initView must have run first. Because onResume calls this, returning from another screen
     * refreshes all fields and lists.
     */
    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.care_purchase_report_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty response leaves the screen as it was; the two history requests are then
                // never sent.
                if (MiscUtil.empty(result)) {
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(result);

                tv_report_type.setText(jsonObject.getString("reportTypeName"));

                // carNo, areaId, areaName, shopId, shopName, driverName and reportId are kept in
                // fields because the tv_ok click forwards them.
                carNo = jsonObject.getString("carNo");
                tv_car.setText(carNo);
				areaId =jsonObject.getString("areaId");
				areaName =jsonObject.getString("areaName");
				shopId =jsonObject.getString("shopId");
				shopName =jsonObject.getString("shopName");
                tv_car_type.setText(jsonObject.getString("carType"));
                driverName = jsonObject.getString("driverName");
                tv_driver.setText(driverName);
                tv_driver_phone.setText(jsonObject.getString("driverPhone"));
                tv_enter_time.setText(jsonObject.getString("entryTime"));
                tv_report_time.setText(jsonObject.getString("reportTime"));

                tv_good_no.setText(jsonObject.getString("certificate"));
                reportId = jsonObject.getString("reportId");
				// Falls back to the shop name when reportPoint is empty; for example, an empty
				// reportPoint with shopName "A" shows "A".
				tv_report_point.setText(MiscUtil.empty(jsonObject.getString("reportPoint"))?shopName:jsonObject.getString("reportPoint"));

                // The two history requests start only after the detail has arrived, because they
                // need reportId and carNo from it.
                getReportHistory(reportId);
                getCheckHistory(jsonObject.getString("carNo"));

                List<JSONObject> goods = JSONArray.parseArray(jsonObject.getJSONArray("goods").toJSONString(), JSONObject.class);
                // Adds up goodsWeight and skips goods where it is null. For example, weights 2.5,
                // null and 1.5 give 4.0, which is shown as "4.0" because of float-to-string
                // concatenation.
                float sum_ = 0;
                for (JSONObject g : goods) {
                    if (g.getFloat("goodsWeight") != null)
                        sum_ = sum_ + g.getFloat("goodsWeight");
                }
                tv_sum.setText(sum_ + "");
                adapter.setNewData(goods);

                // A missing or unparsable files array throws inside this block and is caught, so
                // the rest of the screen still shows and the photo grid is simply not set.
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("files");
                    List<Files> files = JSONArray.parseArray(jsonArray.toJSONString(), Files.class);
                    // An empty file list leaves the grid without an adapter.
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
     * Loads earlier reports for reportId, with reportFlag sent as false. The section is shown only
     * when the "records" page has entries and hidden otherwise.
     */
    void getReportHistory(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("reportId", id);
        map.put("reportFlag", false);
        HttpUtilNew.care_purchase_report_page(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty response returns early and leaves the section's visibility unchanged.
                if (MiscUtil.empty(result)) {
                    return;
                }

                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONArray ja  =jsonObject.getJSONArray("records");
                List<JSONObject> goods = JSONArray.parseArray(ja.toJSONString(), JSONObject.class);
                if(goods.size()>0) {
                    reportHistoryAdapter.setNewData(goods);
                    ll_history.setVisibility(View.VISIBLE);
                }else{
                    ll_history.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Loads check records for the vehicle number and shows or hides the check history section in
     * the same way as getReportHistory.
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

                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONArray ja  =jsonObject.getJSONArray("records");
                List<JSONObject> goods = JSONArray.parseArray(ja.toJSONString(), JSONObject.class);
                if(goods.size()>0) {
                    checkHistoryAdapter.setNewData(goods);
                    ll_check_history.setVisibility(View.VISIBLE);
                }else{
                    ll_check_history.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Turns each file's path into a string array for DynamicGridAdapter, after setMyGridView has
     * sized the grid.
     */
    void myGrid(List<Files> list) {
        setMyGridView();
        String imageArry1[] = null;
        if (list != null) {

            // Both branches build the same list of paths in the same order; the stream version is
            // used only on API level 24 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageArry1 = MiscUtil.listToString(list.stream().map(t -> t.getPath()).collect(Collectors.toList()));
            } else {
                List<String> tempStrList = new ArrayList<>();

                for (Files t : list) {
                    tempStrList.add(t.getPath());
                }
                imageArry1 = MiscUtil.listToString(tempStrList);
            }

            // The grid gets an adapter only when the array is non-empty.
            if (!MiscUtil.empty(imageArry1)) {
                // 78 matches the column width len used in setMyGridView.
                dGridViewAdapter = new DynamicGridAdapter(imageArry1, thisActivity, 78);
                mgv_pic_view.setAdapter(dGridViewAdapter);
            }
        }


    }

    /**
     * Sets the grid to 243 dp wide with 3 columns of 78 dp, converting to pixels with the screen
     * density and truncating.
     */
    void setMyGridView() {
        int len = 78;
        int spa = 3;
        int wid = 243;
        //计算每列宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;//获取屏幕密度


        // At density 2.0 this gives 486 px total and 156 px per column, so the 3 columns fill 468
        // px and leave 18 px over. At density 1.5, 364.5 truncates to 364.
        int allWidth = (int) (wid * density);//填充快整图宽度
        int itemWidth = (int) (len * density);
        //调整gridview宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mgv_pic_view.setLayoutParams(params);
        mgv_pic_view.setColumnWidth(itemWidth);
        mgv_pic_view.setNumColumns(spa);
    }

    /**
     * Re-fetching here reloads the report every time the screen comes back to the front, for
     * example after InspectorAddActivity closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Opens InspectorAddActivity with the report's identifiers. If the detail response has not
     * arrived yet, every value except id and the check type is null.
     */
    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Intent intent = new Intent();
                intent.putExtra("id",id);
                intent.putExtra("reportId",reportId);
                intent.putExtra("checkTypeCode",checkTypeCode);
                intent.putExtra("checkTypeName",checkTypeName);
                intent.putExtra("areaId",areaId);
                intent.putExtra("areaName",areaName);
                intent.putExtra("carNo",carNo);
                intent.putExtra("shopId",shopId);
                intent.putExtra("shopName",shopName);
                intent.putExtra("driverName",driverName);
                startAty(InspectorAddActivity.class, intent);
                break;
        }
    }

}
