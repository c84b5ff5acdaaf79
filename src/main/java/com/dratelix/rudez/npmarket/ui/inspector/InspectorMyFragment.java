/*
 * Shows a paged list of inspection records of check type careCheckType_charge, filtered by the
 * current user and a plate-number keyword, and fetches two kinds of per-plate figures for each
 * page it loads. Every reload (an EventInspector, an EventSearchInspector for position 1, or
 * pull-to-refresh) resets pageNum to 1, rebuilds the shared request map through setMap and calls
 * the presenter. Load-more raises pageNum until it reaches the server's page count. The presenter
 * answers through getData, which fills the adapter and calls setStat; the answers to those
 * requests arrive in getStat and getBeach, which fill adapter.codes and adapter.counts, while
 * showError rolls back a failed next page.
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
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorOutAdapter;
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
public class InspectorMyFragment extends RxFragment<InspectorPresenter> implements InspectorFragmentContract.View {
    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    /**
     * Created in initViews; it also holds the codes and counts lists that getStat and getBeach
     * fill.
     */
    InspectorOutAdapter adapter;
    /**
     * Host activity, set again in onLazyLoad; used for the layout manager, the divider, the
     * adapter and the loading dialog.
     */
    Activity activity;
    /**
     * Plate-number filter from the last EventSearchInspector; it starts empty, so a reload before
     * any search sends an empty carNo.
     */
    String keyWord = "";
    /**
     * Page counter starting at 1. Every full reload resets it to 1, and getData uses pageNum == 1
     * to choose between replacing and appending; getStat and getBeach use statPage the same way.
     */
    int pageNum = 1;
    /** The page whose records the last stat and batch requests were built from. */
    int statPage = 1;
    int pageSize = 10;
    /**
     * One map reused by every list request: setMap overwrites the same five keys, so it carries
     * the state of the last setMap call.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * Total page count from the last reply's pages field; load-more stops once pageNum reaches it,
     * e.g. total 23 at pageSize 10 gives 3 pages.
     */
    int currPage;
    /**
     * Total record count from the last reply; getData ends load-more when the adapter holds this
     * many rows.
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

    @Override
    protected void onLazyLoad() {
        activity = getActivity();
    }

    /**
     * Copies the user id, keyword, page and size into map, sending a null keyword as an empty
     * string; it must run after pageNum changes and before each presenter call that takes map.
     */
    void setMap() {
        map.put("userId", PrefsHelper.getInstance().getUserId());
        map.put("carNo", keyWord == null ? "" : keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("checkTypeCode", "careCheckType_charge");
    }

    /**
     * Reloads from page 1 with the current keyword, without showing the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventInspector eventInspector) {
        pageNum = 1;
        setMap();
        mPresenter.getData(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchInspector msgCountObj) {
        // The keyword is stored even when the search is for the other tab, so the next reload here
        // uses it too.
        keyWord = msgCountObj.kewWord;
        // Only position 1, this fragment's place in InspectorOutActivity's pager, starts a load
        // here.
        if (msgCountObj.postion == 1) {
            // The dialog is skipped while the host is finishing; getData or showError closes it.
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
        rv_list.addItemDecoration(new RecycleViewDivider(activity, 0, 10, getResources().getColor(R.color.bg_color)));
        adapter = new InspectorOutAdapter(R.layout.item_inspector, activity, 1);
        rv_list.setAdapter(adapter);

        // The typed row action opens the penalty form prefilled from the row: the row id becomes
        // businessId, the driver is the penalised party and punishObjectId is sent blank.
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
        // A plain row tap opens the record detail for the row's id, passing this list's check type
        // code and name.
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("checkTypeCode", "careCheckType_charge");
            intent.putExtra("checkTypeName", "场外稽查");
            startAty(InspectorDescActivity.class, intent);
        });
        // Asks for the next page while pageNum is below the page count; with 3 pages, page 3 is
        // the last request and the next scroll ends load-more.
        adapter.setOnLoadMoreListener(() -> {
            if (pageNum < currPage) {
                pageNum++;
                setMap();
                mPresenter.getData(map);
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_list);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // Pull-to-refresh reloads from page 1 with the current keyword.
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                setMap();
                mPresenter.getData(map);
            }
        });

    }

    /**
     * An empty result leaves the list as it was; the refresh indicator and the loading dialog are
     * still closed.
     */
    @Override
    public void getData(String result) {
        if (!MiscUtil.empty(result)) {
            List<Map<String, Object>> mapListS = new ArrayList<>();
            List<Map<String, Object>> mapListB = new ArrayList<>();
            JSONObject jsonObject = JSONObject.parseObject(result);
            // pages and total are read first, so the load-more checks below use this reply's
            // counts.
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");
            JSONArray jsonArray = jsonObject.getJSONArray("records");
            List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
            // Page 1 replaces the adapter rows and sets the empty view with code 211; later pages
            // are appended.
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list, adapter, 211);
                // Each record gives one stat request from MiscUtil.getLastMonthYYMMDD to now and
                // one batch request from MiscUtil.getYYMMTime to now, both keyed by carNo and
                // built in record order.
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
                // Sends the per-plate requests for only the records just loaded, so codes and
                // counts grow page by page with the rows.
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
            // Ends load-more once the adapter holds every record; e.g. total 23 ends after pages
            // of 10, 10 and 3 rows.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // reFresh_layout is null once the views are unbound, so a late reply then only closes the
        // dialog.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * Creates the fragment with an empty arguments bundle; InspectorOutActivity places it at pager
     * position 1.
     */
    public static InspectorMyFragment newInstance() {
        InspectorMyFragment fragment = new InspectorMyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Any failure stops the refresh indicator, switches the list to its empty view and closes the
     * dialog. A failed next page is marked failed and pageNum goes back to the last loaded page.
     */
    @Override
    public void showError(String msg) {
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        // pageNum moves back only while a load-more is running, so a failed page-1 reload keeps it
        // at 1; a failed page 3 returns it to 2 and the next scroll asks for 3 again.
        if (pageNum > 1 && adapter.isLoading()) {
            pageNum--;
            adapter.loadMoreFail();
        }
        setRvEmpty(rv_list, adapter, 404);
        LoadingDialogUtil.closeLoadingDialog();

    }

    void setStat(List<Map<String, Object>> mapListS, List<Map<String, Object>> mapListB) {
        // statPage records which page these requests belong to, so getStat and getBeach can tell a
        // replacement from an append even if pageNum changes before they answer.
        statPage = pageNum;
        mPresenter.getDataStat(mapListS);
        mPresenter.getDataBatch(mapListB);
    }

    /**
     * adapter.codes follows page loads: replaced when statPage is 1, appended otherwise. An empty
     * result changes nothing.
     */
    @Override
    public void getStat(String result) {
        if (!MiscUtil.empty(result)) {
            List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
            if (statPage == 1) {
                adapter.codes = jsonObjects;
            } else {
                adapter.codes.addAll(jsonObjects);
            }
            // Redraws every row so the rows already shown pick up the new entries.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * adapter.counts is replaced when statPage is 1 and appended otherwise, the same as codes.
     */
    @Override
    public void getBeach(String result) {
        if (!MiscUtil.empty(result)) {
            List<JSONObject> jsonObjects = JSONArray.parseArray(result, JSONObject.class);
            if (statPage == 1) {
                adapter.counts = jsonObjects;
            } else {
                adapter.counts.addAll(jsonObjects);
            }
            adapter.notifyDataSetChanged();

        }
    }
}
