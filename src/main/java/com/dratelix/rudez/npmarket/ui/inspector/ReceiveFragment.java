/*
 * Shows a paged list of inspection records waiting to be received, and lets the user accept one.
 * List requests go through the presenter with a shared parameter map that setMap rebuilds from
 * pageNum and keyWord. The presenter answers through getData, getStat, getBeach or showError. Each
 * page of records triggers two follow-up per-car queries whose results fill the adapter's codes
 * and counts lists, matched to that page through statPage. Swipe refresh, both subscribed events
 * and a successful accept reset pageNum to 1, while load-more advances it until it reaches the
 * page count the server reported.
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
import com.sytador.monitor.dialog.RepairsTipDialog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.InspectorFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.InspectorReceivePresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventInspector;
import com.dratelix.rudez.npmarket.util.event.EventSearchInspector;
import com.dratelix.rudez.npmarket.util.event.EventToDo;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ReceiveFragment extends RxFragment<InspectorReceivePresenter> implements InspectorFragmentContract.View {

    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    Activity activity;
    RepairsTipDialog rsDialog;
    InspectorAdapter adapter;
    /**
     * currPage holds the total page count from the response's "pages" field, not the current page.
     * totalSize holds "total" and is compared with the adapter's row count to decide when
     * load-more ends.
     */
    int currPage, totalSize;

    String keyWord = "";
    /**
     * The 1-based page being requested. showError moves it back by one when a load-more fails.
     */
    int pageNum = 1;
    /** The page whose records the last stat and batch requests were built from. */
    int statPage = 1;
    int pageSize = 10;
    /**
     * One request map is reused for every list request. setMap overwrites all five keys, so no
     * value from an earlier call survives.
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
        // getData or showError closes this dialog, whichever one the presenter calls.
        LoadingDialogUtil.creatDefault(activity).show();
        setMap();
        mPresenter.getData(map);
    }

    void setMap() {
        // A null keyword is sent as an empty string.
        map.put("carNo", keyWord == null ? "" : keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("handleStatus", "checkHandleStatus_receive");
        map.put("checkTypeCode", "careCheckType_report");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspector eventInspector) {
        // Reloads from page 1 without a loading dialog. postData posts this event after a
        // successful accept, so the list is fetched again after each accept.
        pageNum = 1;
        setMap();
        mPresenter.getData(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchInspector eventInspector) {
        keyWord = eventInspector.kewWord;
        // Only a search event whose postion is 0 reloads this list. For other events the keyword
        // is only stored, and it is used on the next request this fragment makes.
        if (eventInspector.postion == 0) {
            // The dialog is skipped once the activity is finishing, so nothing is shown on a
            // closing window.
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
        rv_list.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 10
                , getResources().getColor(R.color.bg_color)));
        adapter = new InspectorAdapter(R.layout.item_inspector, activity, 0);
        rv_list.setAdapter(adapter);

        // The type argument is ignored: any typed tap asks for confirmation to accept the record.
        adapter.setOnClickItemTypeListener((jsonObject, postion, type) -> {
            // Only one dialog exists at a time. While it is pending, another tap shows the same
            // dialog again, and it still carries the record from the tap that created it.
            if (rsDialog == null) {
                rsDialog = new RepairsTipDialog(activity, "是否接收？", new CallbackTwo() {
                    @Override
                    public void onSelected(int typeId) {
                        // Clearing rsDialog on either choice lets the next tap build a dialog for
                        // its own record.
                        rsDialog = null;
                        postData(jsonObject.getString("id"));

                    }

                    @Override
                    public void onCancel(int typeId) {
                        rsDialog = null;
                    }
                });
            }
            rsDialog.show();
        });

        // A plain row tap opens the detail screen with the record id and this list's fixed check
        // type code and name.
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("checkTypeCode", "careCheckType_report");
            intent.putExtra("checkTypeName", "来货稽查");
            startAty(InspectorCheckDescActivity.class, intent);

        });

        adapter.setOnLoadMoreListener(() -> {
            // currPage is the page count. With pages = 3, pages 2 and 3 are fetched, and a
            // load-more request made on page 3 ends paging.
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
                // Restarting at page 1 makes getData replace the list instead of appending to it.
                pageNum = 1;
                setMap();
                mPresenter.getData(map);
            }
        });
    }

    /**
     * Page 1 replaces the adapter data and later pages append to it. For each record, two per-car
     * parameter maps are built: a stat query from getLastMonthYYMMDD to now and a batch query from
     * getYYMMTime to now. An empty result updates no rows.
     */
    @Override
    public void getData(String result) {
        if (!MiscUtil.empty(result)) {
            List<Map<String, Object>> mapListS = new ArrayList<>();
            List<Map<String, Object>> mapListB = new ArrayList<>();
            JSONObject jsonObject = JSONObject.parseObject(result);
            // Both counts are refreshed from every response, so they follow the latest server
            // totals.
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");
            JSONArray jsonArray = jsonObject.getJSONArray("records");
            // Re-parsing the array yields plain JSONObject rows for the adapter.
            List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list, adapter, 211);
                for (JSONObject object : jsonObjectList) {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("carNo", object.getString("carNo"));
                    maps.put("startTime", MiscUtil.getLastMonthYYMMDD(""));
                    maps.put("endTime", MiscUtil.getCurrentTime());
                    mapListS.add(maps);

                    Map<String, Object> mapb = new HashMap<>();
                    mapb.put("carNo", object.getString("carNo"));
                    mapb.put("endTime", MiscUtil.getCurrentTime());
                    mapb.put("startTime", MiscUtil.getYYMMTime());
                    mapListB.add(mapb);
                }
                // The stat and batch requests go out only after the rows are in the adapter.
                setStat(mapListS, mapListB);
            } else {
                adapter.addData(jsonObjectList);
                for (JSONObject object : jsonObjectList) {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("carNo", object.getString("carNo"));
                    maps.put("startTime", MiscUtil.getLastMonthYYMMDD(""));
                    maps.put("endTime", MiscUtil.getCurrentTime());
                    mapListS.add(maps);

                    Map<String, Object> mapb = new HashMap<>();
                    mapb.put("carNo", object.getString("carNo"));
                    mapb.put("endTime", MiscUtil.getCurrentTime());
                    mapb.put("startTime", MiscUtil.getYYMMTime());
                    mapListB.add(mapb);
                }
                setStat(mapListS, mapListB);
            }
            // With total 23 and pageSize 10, page 3 brings the adapter to 23 rows and load-more
            // ends. Otherwise the footer is reset for the next load.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // These steps also run for an empty result, so the refresh spinner and loading dialog are
        // dismissed after any response.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    void setStat(List<Map<String, Object>> mapListS, List<Map<String, Object>> mapListB) {
        // Both result handlers read statPage. Sending a later page's requests overwrites it, so
        // replies are treated as belonging to the most recent page sent.
        statPage = pageNum;
        mPresenter.getDataStat(mapListS);
        mPresenter.getDataBatch(mapListB);
    }

    void postData(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // On success three events go out. EventInspector reloads this list, and EventMsg and
        // EventToDo, which carries the accepted id with code "10", reach their other subscribers.
        HttpUtilNew.care_check_record_receive(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                MiscUtil.tip(activity, "接收成功");
                EventBus.getDefault().post(new EventInspector());
                EventBus.getDefault().post(new EventMsg());
                EventBus.getDefault().post(new EventToDo(id, "10"));
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    public static ReceiveFragment newInstance() {
        ReceiveFragment fragment = new ReceiveFragment();
        // The arguments bundle stays empty because the fragment takes no inputs.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        // Only a failed load-more rolls pageNum back, so the next load-more retries the same page.
        // A failure on page 1 keeps pageNum at 1.
        if (pageNum > 1 && adapter.isLoading()) {
            pageNum--;
            adapter.loadMoreFail();
        }
        setRvEmpty(rv_list, adapter, 403);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void getStat(String result) {
        if (!MiscUtil.empty(result)) {
            List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
            // Page 1 replaces the adapter's codes list and later pages append to it, matching how
            // getData treats the rows.
            if (statPage == 1) adapter.codes = jsonObjects;
            else adapter.codes.addAll(jsonObjects);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBeach(String result) {
        if (!MiscUtil.empty(result)) {
            List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
            // Uses the same replace-or-append rule as getStat, applied to the batch results in
            // counts.
            if (statPage == 1) adapter.counts = jsonObjects;
            else adapter.counts.addAll(jsonObjects);
            adapter.notifyDataSetChanged();
        }
    }
}
