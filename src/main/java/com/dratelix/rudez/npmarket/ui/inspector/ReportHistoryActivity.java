/*
 * Shows one purchase report's details, fetched by the id passed in the intent extras: header text
 * fields, a list of goods in the RecyclerView and the attached pictures in a three-column grid.
 * initEventAndData reads the id and sets up the toolbar and list. The request itself is sent from
 * onResume, so the screen reloads each time it returns to the foreground. On a successful response
 * getData fills the views, then myGrid, through setMyGridView, sizes the grid and hands it the
 * picture paths.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorDetailAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ReportHistoryActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.mgv_pic_view)
    MyGridView mgv_pic_view;
    String id;
    InspectorDetailAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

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

    DynamicGridAdapter dGridViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspector_desc;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Bundle bundle = this.getIntent().getExtras();
        // id stays null when the intent has no extras, and onResume still sends the request.
        if (bundle != null) {
            id = bundle.getString("id");
        }
        initView();

    }

    void initView() {
        setToolBar(view_toolbar, "报备历史");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InspectorDetailAdapter(R.layout.item_inspector_detail, this);
        rv_list.setAdapter(adapter);
    }

    /**
     * Builds a one-key request holding the report id. Each resume sends it again and overwrites
     * all the views.
     */
    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.care_purchase_report_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    tv_report_type.setText(jsonObject.getString("reportTypeName"));
                    tv_report_point.setText(jsonObject.getString("reportPoint"));
                    tv_car.setText(jsonObject.getString("carNo"));
                    tv_car_type.setText(jsonObject.getString("carType"));
                    tv_driver.setText(jsonObject.getString("driverName"));
                    tv_driver_phone.setText(jsonObject.getString("driverPhone"));
                    tv_enter_time.setText(jsonObject.getString("entryTime"));
                    tv_report_time.setText(jsonObject.getString("reportTime"));
                    tv_good_no.setText(jsonObject.getString("certificate"));

                    List<JSONObject> goods = JSONArray.parseArray(jsonObject.getJSONArray("goods").toJSONString(),
                            JSONObject.class);
                    adapter.setNewData(goods);

                    // Picture parsing is wrapped on its own, so a missing or unparsable files
                    // array leaves the text fields and goods already shown, with no grid.
                    try {
                        JSONArray fileArray = jsonObject.getJSONArray("files");

                        List<Files> files = JSONArray.parseArray(fileArray.toJSONString(), Files.class);
                        // An empty files list leaves the grid without an adapter.
                        if (files.size() > 0) {
                            myGrid(files);
                        }
                    } catch (Exception e) {

                    }


                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    void myGrid(List<Files> files) {
        setMyGridView();
        if (files != null) {
            String[] picUrl = null;
            // Streams need API level 24, so older devices collect the paths with a plain loop.
            // Both branches produce the same ordered list of paths.
            if (Build.VERSION.SDK_INT >= 24) {
                picUrl = MiscUtil.listToString(files.stream().map(t -> t.getPath()).collect(Collectors.toList()));

            } else {
                List<String> list = new ArrayList<>();
                for (Files f : files) {
                    list.add(f.getPath());
                }
                picUrl = MiscUtil.listToString(list);
            }
            // The adapter is set only when listToString returns a non-empty array.
            if (!MiscUtil.empty(picUrl)) {
                // Passes the same 78 that setMyGridView uses as the item length.
                dGridViewAdapter = new DynamicGridAdapter(picUrl, thisActivity, 78);
                mgv_pic_view.setAdapter(dGridViewAdapter);
            }

        }


    }


    void setMyGridView() {
        // Sizes the grid in dp converted to pixels: 243 dp wide with 78 dp columns, three per row.
        // At density 2.0 that gives a 486 px grid and 156 px columns, which leaves 18 px for
        // spacing.
        int length = 78;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        mgv_pic_view.setLayoutParams(params);
        mgv_pic_view.setColumnWidth(itemWidth); // 设置列表项宽
        mgv_pic_view.setNumColumns(3);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that coming back from another screen refreshes the report.
        getData();
    }
}
