/*
 * Shows records for the stored user id and check type careCheckType_trade as a paged,
 * pull-to-refresh list. For each loaded page it also asks the presenter for two per-plate lists
 * that the adapter shows alongside the rows. Every load goes through setMap, which rewrites the
 * shared request map from keyWord and pageNum, then through mPresenter.getData. The reply arrives
 * in getData, which replaces or appends rows according to pageNum and then calls setStat. setStat
 * fires the stat and batch requests, whose replies land in getStat and getBeach. Searches for page
 * 1, EventInspector, swipe refresh and load-more all restart or advance this same cycle.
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
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorInAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.mvp.contract.InspectorFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.InspectorPresenter;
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

@BindEventBus
public class InspectorMineFragment extends RxFragment<InspectorPresenter> implements InspectorFragmentContract.View {
    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    /**
     * Host activity, cached in initEventAndData and again on lazy load, used for the list, dialogs
     * and navigation.
     */
    Activity activity;
    InspectorInAdapter adapter;

    /**
     * Plate filter from the last search; setMap sends "" in place of null.
     */
    String keyWord = "";
    /**
     * 1-based page to request next; a value of 1 makes the reply replace the list instead of
     * extending it.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Page count from the last reply's "pages"; load-more stops once pageNum reaches it.
     */
    int currPage;
    /**
     * Record count from the last reply's "total"; load-more ends when the adapter holds this many
     * rows.
     */
    int totalSize;
    /**
     * The page whose records the last stat and batch requests were built from.
     */
    int statPage = 1;

    /**
     * One request map reused by every load. setMap overwrites all five keys before each request.
     */
    Map<String, Object> map = new HashMap<>();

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
     * Must run after pageNum and keyWord are set, because the map captures their values at the
     * time of the call.
     */
    void setMap() {
        map.put("userId", PrefsHelper.getInstance().getUserId());
        map.put("carNo", keyWord == null ? "" : keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("checkTypeCode", "careCheckType_trade");
    }

    /**
     * Resets to page 1 and reloads with the current filter, without a loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspector eventInspector) {
        pageNum = 1;
        setMap();
        mPresenter.getData(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchInspector msgCountObj) {
        // The keyword is stored even when the search targets the other page, so the next refresh
        // or load-more here already uses it.
        keyWord = msgCountObj.kewWord;
        if (msgCountObj.postion == 1) {
            // The dialog is skipped when the host is finishing; getData or showError closes it.
            if (!activity.isFinishing())
                LoadingDialogUtil.creatDefault(activity).show();
            pageNum = 1;
            setMap();
            mPresenter.getData(map);
        }
    }

    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        adapter = new InspectorInAdapter(R.layout.item_inspector, activity,1);
        rv_list.setAdapter(adapter);
        // The typed click opens PenaltyAddActivity with a JSON string prefilled from the row: the
        // plate, the record id as businessId, the driver name and fixed punishment fields.
        adapter.setOnClickItemTypeListener((jsonObject, postion, type) -> {
            Intent intent = new Intent();
            JSONObject json = new JSONObject();
            json.put("carNo", jsonObject.getString("carNo"));
            json.put("businessId", jsonObject.getString("id"));
            json.put("punishTypeCode", "punishCategory_check");
            json.put("punishObjectCategory", "驾驶员");
            json.put("punishObjectId", "");
            json.put("punishObjectName", jsonObject.getString("driverName"));
            intent.putExtra("json", json.toJSONString());
            startAty(PenaltyAddActivity.class, intent);
        });
        // A plain row click opens InspectorDescActivity for the record id, with the same check
        // type as this list.
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("checkTypeCode", "careCheckType_trade");
            intent.putExtra("checkTypeName", "场内稽查");
            startAty(InspectorDescActivity.class, intent);
        });
        adapter.setOnLoadMoreListener(() -> {
            // Compares the last requested page with the page count. With 3 pages and pageNum 2,
            // page 3 is requested; at pageNum 3 loading ends.
            if (pageNum < currPage) {
                pageNum++;
                setMap();
                mPresenter.getData(map);
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_list);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so getData replaces the rows and the stat
                // replies replace codes and counts.
                pageNum = 1;
                setMap();
                mPresenter.getData(map);
            }
        });
    }

    @Override
    public void getData(String result) {
        // An empty reply loads nothing but still stops the spinner and closes the dialog below.
        if (!MiscUtil.empty(result)) {
            List<Map<String, Object>> mapListS = new ArrayList<>();
            List<Map<String, Object>> mapListB = new ArrayList<>();
            JSONObject jsonObject = JSONObject.parseObject(result);
            // Both values are unboxed into int fields, so a reply lacking "pages" or "total"
            // throws here.
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");
            JSONArray jsonArray = jsonObject.getJSONArray("records");
            // Round-trips the records array through its JSON text to get the List<JSONObject> the
            // adapter takes.
            List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);

            // Page 1 replaces the rows and applies empty state 211 when none came back; later
            // pages append.
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list, adapter, 211);
                // Builds two requests per row, in row order. mapListS spans getLastMonthYYMMDD("")
                // to now and mapListB spans getYYMMTime to now. Because only this page's plates
                // are sent, later pages append to codes and counts.
                for(JSONObject object:jsonObjectList){
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("carNo",object.getString("carNo"));
                    maps.put("startTime",MiscUtil.getLastMonthYYMMDD(""));
                    maps.put("endTime",MiscUtil.getCurrentTime());
                    mapListS.add(maps);
                    Map<String, Object> mapb = new HashMap<>();
                    mapb.put("carNo",object.getString("carNo"));
                    mapb.put("endTime",MiscUtil.getCurrentTime());
                    mapb.put("startTime",MiscUtil.getYYMMTime());
                    mapListB.add(mapb);
                }
                setStat(mapListS,mapListB);
            } else {
                adapter.addData(jsonObjectList);
                for(JSONObject object:jsonObjectList){
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("carNo",object.getString("carNo"));
                    maps.put("startTime",MiscUtil.getLastMonthYYMMDD(""));
                    maps.put("endTime",MiscUtil.getCurrentTime());
                    mapListS.add(maps);
                    Map<String, Object> mapb = new HashMap<>();
                    mapb.put("carNo",object.getString("carNo"));
                    mapb.put("endTime",MiscUtil.getCurrentTime());
                    mapb.put("startTime",MiscUtil.getYYMMTime());
                    mapListB.add(mapb);
                }
                setStat(mapListS,mapListB);
            }


            // With total 23 and 23 rows held, load-more ends. With 20 rows held, this page is
            // marked complete so the next scroll can ask for more.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        if (reFresh_layout != null)
            reFresh_layout.setRefreshing(false);
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * The arguments bundle is empty; the fragment reads no parameters.
     */
    public static InspectorMineFragment newInstance() {
        InspectorMineFragment fragment = new InspectorMineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        if (reFresh_layout != null)
            reFresh_layout.setRefreshing(false);
        // A failed load-more rolls pageNum back so a retry asks for the same page. For example, a
        // failure on page 3 leaves pageNum at 2, and the next load-more requests 3 again.
        if (pageNum > 1 && adapter.isLoading()) {
            pageNum--;
            adapter.loadMoreFail();
        }
        // Uses code 404 where an empty first page uses 211.
        setRvEmpty(rv_list, adapter, 404);
        LoadingDialogUtil.closeLoadingDialog();
    }
    void setStat(List<Map<String, Object>> mapListS,List<Map<String, Object>> mapListB){
        // statPage is recorded before both requests, so their replies know whether to replace or
        // extend the adapter's lists even if pageNum has moved on.
        statPage = pageNum;
        mPresenter.getDataStat(mapListS);
        mPresenter.getDataBatch(mapListB);
    }
    @Override
    public void getStat(String result) {
        if (!MiscUtil.empty(result)) {
            List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
            // Uses the page the request was built from: page 1 replaces codes, later pages
            // append.
            if(statPage==1){
                adapter.codes = jsonObjects;
            }else{
                adapter.codes.addAll(jsonObjects);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBeach(String result) {
        if (!MiscUtil.empty(result)) {
            List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
            // Same replace-or-append rule as getStat, applied to adapter.counts from the batch
            // request.
            if(statPage==1){
                adapter.counts = jsonObjects;
            }else{
                adapter.counts.addAll(jsonObjects);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
