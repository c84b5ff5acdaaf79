/*
 * Shows the outcome of submitted work orders as an expanded two-level list. A JSON array passed in
 * the "json" extra is parsed into WorkObj parents. Each item in a parent's formDTO becomes a
 * WorkObj1 child that carries only the item's name. initEventAndData reads the extra first, then
 * calls initData, then initView, because the adapter is built over the dataList that initData
 * fills.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.work.WorkResultAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.mvp.model.WorkObj;

import java.util.ArrayList;
import java.util.List;

public class WorkResultActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    WorkResultAdapter adapter;
    List<WorkObj> deps;
    List<MultiItemEntity> dataList = new ArrayList<>();
    String json;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_repair_result;
    }

    @Override
    protected void initEventAndData(final Bundle savedInstanceState) {
        // Without extras json stays null; Gson then returns null, deps is null and the list shows
        // empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            json = bundle.getString("json");
        }
        setToolBar(view_toolbar, "发起工单结果");
        initData();
        initView();
    }

    void initData() {
        Gson gson = new Gson();
        deps = gson.fromJson(json, new TypeToken<List<WorkObj>>() {
        }.getType());
        // Clearing first means a repeated call rebuilds the list rather than appending to it.
        if (dataList == null)
            dataList = new ArrayList<>();
        dataList.clear();
        if (deps != null)
            for (WorkObj obj1 : deps) {
                // Each parsed WorkObj needs a formDTO with a non-null itemDTOS list here.
                for (WorkObj.ItemDTOS dept1 : obj1.formDTO.itemDTOS) {
                    WorkObj.WorkObj1 obj = new WorkObj.WorkObj1();
                    obj.name = dept1.name;
                    obj1.addSubItem(obj);
                }
                dataList.add(obj1);
            }
    }

    private void initView() {
        rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter = new WorkResultAdapter(dataList);
        rv_list.setAdapter(adapter);
        // Expanding after setAdapter makes every parent show its item names without a tap.
        adapter.expandAll();
    }

}
