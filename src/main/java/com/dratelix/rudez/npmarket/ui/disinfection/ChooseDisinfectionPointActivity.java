/*
 * Lets the user pick one disinfection point from a list loaded from the server, then hands the
 * pick back to the screen that opened it. Startup seeds the selection from the intent extras, sets
 * up the list and pull-to-refresh, then fetches the points; each refresh reruns the same fetch and
 * replaces the rows. The selection list is shared by reference with the adapter. The confirm
 * button reads its first entry into a result bundle under the same four keys the extras used.
 */
package com.dratelix.rudez.npmarket.ui.disinfection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.model.ChooseData;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.disinfection.ChooseSelectAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseDisinfectionPointActivity extends BaseActivity {

    ChooseSelectAdapter selectAdapter;

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    /**
     * Holds the current choice. It becomes the adapter's chooseList in setAdapter, so the adapter
     * and onClick work on this one list object.
     */
    List<ChooseData> chooseUser = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_disinfection;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // Any extras bundle seeds exactly one entry, and a key the caller left out gives null
        // rather than skipping the entry. DisinfectionAddActivity always sends all four keys,
        // which are null until a point has been chosen.
        if (bundle != null) {
            ChooseData choose = new ChooseData();
            choose.setId(bundle.getString("id"));
            choose.setName(bundle.getString("name"));
            choose.setAreaId(bundle.getString("areaId"));
            choose.setAreaName(bundle.getString("areaName"));
            chooseUser.add(choose);
        }

        setToolBar(view_toolbar, "选择消杀点");
        // setAdapter must run before getData, because the reply handler writes into selectAdapter.
        setAdapter();
        getData();
    }

    void setAdapter() {
        rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));
        rv_list.addItemDecoration(new RecycleViewDivider(thisActivity, 0, 10, getResources().getColor(R.color.bg_color)));
        selectAdapter = new ChooseSelectAdapter(R.layout.item_select_area, thisActivity);
        rv_list.setAdapter(selectAdapter);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // A pull reruns the full fetch, and getData stops the spinner when either the reply or the
        // failure arrives.
        reFresh_layout.setOnRefreshListener(() -> getData());

        selectAdapter.chooseList = chooseUser;
    }

    void getData() {
        // The parameter map stays empty, so every load and every refresh sends the same request.
        Map<String, Object> map = new HashMap<>();

        HttpUtilNew.disinfection_point(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty reply leaves the old rows untouched.
                if (!MiscUtil.empty(result)) {
                    List<JSONObject> jsonObjectList = JSONArray.parseArray(result, JSONObject.class);
                    selectAdapter.setNewData(jsonObjectList);
                    setRvEmpty(rv_list, selectAdapter, 211);
                }
                // The null check covers a reply that lands after unbind has cleared the bound
                // views.
                if (reFresh_layout != null) {
                    reFresh_layout.setRefreshing(false);
                }
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onFailure(String error) {
                if (reFresh_layout != null) {
                    reFresh_layout.setRefreshing(false);
                }
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Intent in = new Intent();
                Bundle b = new Bundle();
                // Entry 0 is taken as the chosen point; with nothing chosen the tap is ignored.
                // The keys match the incoming extras so the caller can send them
                // back next time.
                if (selectAdapter.chooseList.isEmpty()) {
                    break;
                }
                b.putString("id", selectAdapter.chooseList.get(0).getId());
                b.putString("name", selectAdapter.chooseList.get(0).getName());
                b.putString("areaId", selectAdapter.chooseList.get(0).getAreaId());
                b.putString("areaName", selectAdapter.chooseList.get(0).getAreaName());
                in.putExtra("data", b);
                // DisinfectionAddActivity matches this by its request code 101 and reads the
                // bundle under the key data. It does not look at the result code.
                thisActivity.setResult(101, in);
                thisActivity.finish();
                break;
        }
    }
}
