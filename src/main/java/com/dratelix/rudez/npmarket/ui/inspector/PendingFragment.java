/*
 * Shows paged records filtered to handleStatus pending and checkTypeCode report, requested through
 * the presenter and returned through the View callbacks getData, getStat, getBeach and showError.
 * Each load sets pageNum, rebuilds the shared map with setMap and calls mPresenter.getData.
 * Pull-to-refresh, an EventInspector and a search for tab index 1 restart at page 1, and load-more
 * moves ahead one page. Each page's records trigger two per-car follow-up requests whose results
 * fill adapter.codes and adapter.counts. Tapping a row or its action opens
 * InspectorCheckDescActivity with the record id.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.mvp.contract.InspectorFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.InspectorCheckPresenter;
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
public class PendingFragment extends RxFragment<InspectorCheckPresenter> implements InspectorFragmentContract.View {

    @BindView(R.id.listView)
    RecyclerView rv_list;

    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    InspectorAdapter adapter;
    Activity activity;
    /**
     * The car-number filter, where "" means no filter.
     */
    String keyWord = "";

    /**
     * The 1-based page being requested. showError moves it back after a failed load-more.
     */
    int pageNum = 1;
    /** The page whose records the last stat and batch requests were built from. */
    int statPage = 1;
    int pageSize = 10;
    /**
     * A single request map shared by all loads. setMap overwrites the same five keys each time, so
     * no stale entries remain.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * The total page count from the response's "pages", which load-more compares against pageNum.
     */
    int currPage;
    /**
     * The "total" from the response. Loading ends once the adapter holds this many rows.
     */
    int totalSize;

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

    /**
     * Sends no request. Data first arrives after a refresh, an EventInspector or a search for tab
     * 1.
     */
    @Override
    protected void onLazyLoad() {
        activity = getActivity();
    }

    void setMap() {
        // A null keyword is sent as "".
        map.put("carNo", keyWord == null ? "" : keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("handleStatus", "checkHandleStatus_pending");
        map.put("checkTypeCode", "careCheckType_report");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspector eventInspector) {
        // Reloads page 1 with the current keyword and no loading dialog.
        pageNum = 1;
        setMap();
        mPresenter.getData(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchInspector msgCountObj) {
        // The keyword is stored even when the search targets another tab, so the next refresh here
        // uses it too.
        keyWord = msgCountObj.kewWord;
        // Only tab index 1 reloads this page.
        if (msgCountObj.postion == 1) {
            if (!activity.isFinishing()) {
                LoadingDialogUtil.creatDefault(activity).show();
            }
            pageNum = 1;
            setMap();
            mPresenter.getData(map);
        }
    }

    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, 0,
                10, getResources().getColor(R.color.bg_color)));
        adapter = new InspectorAdapter(R.layout.item_inspector, activity, 1);
        rv_list.setAdapter(adapter);
        // The row action and the row click open the same detail page with the record id. The
        // position and type arguments are ignored.
        adapter.setOnClickItemTypeListener((jsonObject, postion, type) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("checkTypeCode", "careCheckType_report");
            intent.putExtra("checkTypeName", "来货稽查");
            startAty(InspectorCheckDescActivity.class, intent);
        });

        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("checkTypeCode", "careCheckType_report");
            intent.putExtra("checkTypeName", "来货稽查");
            startAty(InspectorCheckDescActivity.class, intent);
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With pages = 3, pageNum goes 1 to 2 to 3. At 3 the check 3 < 3 fails and loading
                // ends.
                if (pageNum < currPage) {
                    pageNum++;
                    setMap();
                    mPresenter.getData(map);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, rv_list);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                setMap();
                mPresenter.getData(map);
            }
        });
    }

    @Override
    public void getData(String result) {
        // An empty response returns early and leaves the list as it was; the spinner, the loading
        // dialog and load-more are still finished.
        if (MiscUtil.empty(result)) {
            adapter.loadMoreComplete();
            if (reFresh_layout != null) {
                reFresh_layout.setRefreshing(false);
            }
            LoadingDialogUtil.closeLoadingDialog();
            return;
        }
        // One stat entry and one batch entry are built per record, keyed by carNo.
        List<Map<String, Object>> mapListS = new ArrayList<>();
        List<Map<String, Object>> mapListB = new ArrayList<>();
        JSONObject jsonObject = JSONObject.parseObject(result);
        currPage = jsonObject.getInteger("pages");
        totalSize = jsonObject.getInteger("total");
        JSONArray jsonArray = jsonObject.getJSONArray("records");
        List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
        // Page 1 replaces the list and resets the empty view; later pages append.
        if (pageNum == 1) {
            adapter.setNewData(jsonObjectList);
            setRvEmpty(rv_list, adapter, 211);
            for (JSONObject json : jsonObjectList) {
                Map<String, Object> maps = new HashMap<>();
                maps.put("carNo", json.getString("carNo"));
                // The stat request spans from MiscUtil.getLastMonthYYMMDD("") to the current time,
                // and the batch request from MiscUtil.getYYMMTime() to the current time.
                maps.put("startTime", MiscUtil.getLastMonthYYMMDD(""));
                maps.put("endTime", MiscUtil.getCurrentTime());
                mapListS.add(maps);

                Map<String, Object> mapb = new HashMap<>();
                mapb.put("carNo", json.getString("carNo"));
                mapb.put("endTime", MiscUtil.getCurrentTime());
                mapb.put("startTime", MiscUtil.getYYMMTime());
                mapListB.add(mapb);
            }
            setStat(mapListS, mapListB);
        } else {
            adapter.addData(jsonObjectList);
            for (JSONObject json : jsonObjectList) {
                Map<String, Object> maps = new HashMap<>();
                maps.put("carNo", json.getString("carNo"));
                maps.put("startTime", MiscUtil.getLastMonthYYMMDD(""));
                maps.put("endTime", MiscUtil.getCurrentTime());
                mapListS.add(maps);

                Map<String, Object> mapb = new HashMap<>();
                mapb.put("carNo", json.getString("carNo"));
                mapb.put("endTime", MiscUtil.getCurrentTime());
                mapb.put("startTime", MiscUtil.getYYMMTime());
                mapListB.add(mapb);
            }
           setStat(mapListS, mapListB);
        }
        // With total 23, pages of 10 finish load-more normally until the third page brings the
        // size to 23, which ends it.
        if (totalSize == adapter.getData().size()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    void setStat(List<Map<String, Object>> mapListS, List<Map<String, Object>> mapListB) {
        // Records which page the requests were built from, so getStat and getBeach know whether to
        // replace or append.
        statPage = pageNum;
        mPresenter.getDataStat(mapListS);
        mPresenter.getDataBatch(mapListB);
    }

    /**
     * The arguments bundle is empty.
     */
    public static PendingFragment newInstance() {
        PendingFragment fragment = new PendingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        if (reFresh_layout != null)
            reFresh_layout.setRefreshing(false);
        // Only a failed load-more rolls back. If page 3 fails, pageNum returns to 2 and the next
        // load-more asks for page 3 again.
        if (pageNum > 1 && adapter.isLoading()) {
            pageNum--;
            adapter.loadMoreFail();
        }
        setRvEmpty(rv_list, adapter, 404);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void getStat(String result) {
        // An empty result leaves codes as it was.
        if (MiscUtil.empty(result)) return;
        List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
        // Uses the page the request was built from. Page 1 replaces codes and later pages append,
        // so codes grows along with the loaded pages.
        if (statPage == 1) {
            adapter.codes = jsonObjects;
        } else {
            adapter.codes.addAll(jsonObjects);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getBeach(String result) {
        // Mirrors getStat for counts. An empty result leaves them unchanged, page 1 replaces them
        // and later pages append.
        if (MiscUtil.empty(result)) return;
        List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
        if (statPage == 1) {
            adapter.counts = jsonObjects;
        } else {
            adapter.counts.addAll(jsonObjects);
        }
        adapter.notifyDataSetChanged();
    }
}
