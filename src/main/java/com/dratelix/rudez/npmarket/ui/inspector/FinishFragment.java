/*
 * Shows a paged, pull-to-refresh list of completed report-type inspection records, loaded through
 * the presenter with one shared request map that setMap rebuilds before every call. The first page
 * replaces the adapter data and later pages are appended to it. Each page's records also trigger
 * stat and batch requests keyed by carNo, and their results fill adapter.codes and adapter.counts.
 * EventBus events restart loading from page 1. Tapping a row opens a detail screen, and the
 * adapter's typed click opens a penalty form prefilled from the record.
 */
package com.dratelix.rudez.npmarket.ui.inspector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.mvp.contract.InspectorFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.InspectorCheckPresenter;
import com.dratelix.rudez.npmarket.ui.penalty.PenaltyAddActivity;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventInspector;
import com.dratelix.rudez.npmarket.util.event.EventSearchInspector;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 监查列表
 */
@BindEventBus
public class FinishFragment extends RxFragment<InspectorCheckPresenter> implements InspectorFragmentContract.View {

    /**
     * Assigned by the generated binding and set back to null on unbind, which is why
     * reFresh_layout is null-checked before use.
     */
    @BindView(R.id.listView)
    RecyclerView rv_list;
    InspectorAdapter adapter;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    /**
     * Search text, sent as carNo; setMap turns null into an empty string.
     */
    String keyWord = "";
    /**
     * One-based page being requested: load-more raises it, refresh and events reset it to 1, and a
     * failed load-more in showError steps it back.
     */
    int pageNum=1;
    /** The page whose records the last stat and batch requests were built from. */
    int statPage=1;
    int pageSize=10;
    /**
     * One mutable map is reused for every getData call; setMap overwrites all five keys, so no
     * value from an earlier request survives.
     */
    Map<String, Object> map = new HashMap<>();
    Activity activity;
    int totalSize;
    /**
     * Holds the server's "pages" value, the page count, not the current page. If it reports 3,
     * then after page 3 loads, pageNum 3 is not less than 3 and load-more ends.
     */
    int currPage;

    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspector;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        activity = getActivity();
        initViews();
    }

    @Override
    protected void onLazyLoad() {
        activity = getActivity();
    }

    /**
     * Must run after pageNum or keyWord change and before getData, since the presenter receives
     * this map itself; status and check type are fixed.
     */
    void setMap() {
        map.put("carNo", keyWord==null?"":keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("handleStatus", "checkHandleStatus_complete");
        map.put("checkTypeCode", "careCheckType_report");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspector inspector) {
        // Any EventInspector reloads from page 1 with the current keyword and no loading dialog.
        pageNum=1;
        setMap();
        mPresenter.getData(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchInspector msgCountObj) {
        // The keyword is stored even when postion is not 2, so the next refresh or reload here
        // searches with it.
        keyWord = msgCountObj.kewWord;
        if (msgCountObj.postion == 2) {
            // The dialog is shown only while the activity is alive; getData and showError both
            // close it.
            if (!activity.isFinishing()) {
                LoadingDialogUtil.creatDefault(activity).show();
            }
            pageNum=1;
            setMap();
            mPresenter.getData(map);
        }
    }


    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        adapter = new InspectorAdapter(R.layout.item_inspector, activity, 2);
        rv_list.setAdapter(adapter);
        adapter.setOnClickItemTypeListener((jsonObject, postion, type) -> {
            // Requires each record to carry a purchaseReport object: car number and driver name
            // come from it, while businessId is the record's own id.
            JSONObject purchaseJson=jsonObject.getJSONObject("purchaseReport");
            Intent intent = new Intent();
            JSONObject json = new JSONObject();
            json.put("carNo", purchaseJson.getString("carNo"));
            json.put("businessId", jsonObject.getString("id"));
            json.put("punishTypeCode", "punishCategory_check");
            json.put("punishObjectCategory","驾驶员" );
            json.put("punishObjectId","" );
            json.put("punishObjectName", purchaseJson.getString("driverName"));

            // The penalty screen receives the whole payload as one JSON string extra named "json".
            intent.putExtra("json", json.toJSONString());
            startAty(PenaltyAddActivity.class, intent);
        });
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("checkTypeCode", "careCheckType_report");
            intent.putExtra("checkTypeName", "来货稽查");
            startAty(InspectorCheckDescActivity.class, intent);
        });


        adapter.setOnLoadMoreListener(() -> {
            // With pageNum 2 and currPage 3, this requests page 3; with pageNum 3 it stops
            // load-more instead.
            if (pageNum < currPage) {
                pageNum++;
                setMap();
                mPresenter.getData(map);
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_list);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads page 1, keeping the current keyword.
            pageNum=1;
            setMap();
            mPresenter.getData(map);
        });
    }

    void setStat(List<Map<String, Object>> mapListS, List<Map<String, Object>> mapListB){
        // Records which page the stat and batch requests belong to, so getStat and getBeach know
        // whether to replace or append.
        statPage=pageNum;
        mPresenter.getDataStat(mapListS);
        mPresenter.getDataBatch(mapListB);
    }

    @Override
    public void getData(String result) {

        List<Map<String, Object>> mapListS = new ArrayList<>();
        List<Map<String, Object>> mapListB = new ArrayList<>();

        JSONObject jsonObject = JSONObject.parseObject(result);

        // Expects "pages", "total" and "records" in the response.
        currPage = jsonObject.getInteger("pages");
        totalSize = jsonObject.getInteger("total");
        JSONArray jsonArray = jsonObject.getJSONArray("records");
        List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
        // Page 1 replaces the list and applies the empty view with code 211 when there are no
        // rows.
        if (pageNum == 1) {
            adapter.setNewData(jsonObjectList);
            setRvEmpty(rv_list, adapter, 211);

            // For each record, a stat query from MiscUtil.getLastMonthYYMMDD to now and a batch
            // query from MiscUtil.getYYMMTime to now are built, both keyed by the record's
            // top-level carNo.
            for (JSONObject object :jsonObjectList){
                Map<String, Object> maps = new HashMap<>();
                maps.put("carNo",object.getString("carNo") );
                maps.put("startTime",MiscUtil.getLastMonthYYMMDD("") );
                maps.put("endTime",MiscUtil.getCurrentTime() );
                mapListS.add(maps);

                Map<String, Object> mapb = new HashMap<>();
                mapb.put("carNo",object.getString("carNo") );
                mapb.put("endTime",MiscUtil.getCurrentTime() );
                mapb.put("startTime",MiscUtil.getYYMMTime() );
                mapListB.add(mapb);
            }
            setStat(mapListS,mapListB);
        } else {
            // Later pages append, and stat and batch requests cover only this page's records.
            adapter.addData(jsonObjectList);
            for (JSONObject object :jsonObjectList){
                Map<String, Object> maps = new HashMap<>();
                maps.put("carNo",object.getString("carNo") );
                maps.put("startTime",MiscUtil.getLastMonthYYMMDD("") );
                maps.put("endTime",MiscUtil.getCurrentTime() );
                mapListS.add(maps);

                Map<String, Object> mapb = new HashMap<>();
                mapb.put("carNo",object.getString("carNo") );
                mapb.put("endTime",MiscUtil.getCurrentTime() );
                mapb.put("startTime",MiscUtil.getYYMMTime() );
                mapListB.add(mapb);
            }

            setStat(mapListS,mapListB);
        }
        // When the adapter holds every record the server counts, load-more is switched off;
        // otherwise it is re-armed for the next scroll.
        if (totalSize == adapter.getData().size()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }


        // Whichever path started the load, the refresh spinner and loading dialog are cleared
        // here.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        LoadingDialogUtil.closeLoadingDialog();
    }


    public static FinishFragment newInstance() {
        FinishFragment fragment = new FinishFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        // Only a failed load-more rolls back: if page 3 fails, pageNum returns to 2 and the next
        // scroll asks for page 3 again.
        if (pageNum > 1 && adapter.isLoading()) {
            pageNum--;
            adapter.loadMoreFail();
        }
        // Applies the empty view with code 404 after any failed request.
        setRvEmpty(rv_list, adapter, 404);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void getStat(String result) {
        // An empty result leaves adapter.codes untouched.
        if (!MiscUtil.empty(result)){
        List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
        // Page 1 replaces the list and later pages append to it, followed by a full redraw.
        if (statPage==1){
            adapter.codes=jsonObjects;
        }else {
            adapter.codes.addAll(jsonObjects);
        }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBeach(String result) {

        // Same replace-or-append rule as getStat, applied to adapter.counts.
        if (!MiscUtil.empty(result)) {
        List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
        if (statPage==1){
            adapter.counts=jsonObjects;
        }else {
            adapter.counts.addAll(jsonObjects);
        }
            adapter.notifyDataSetChanged();
        }
    }
}
