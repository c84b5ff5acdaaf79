/*
 * Shows alarms whose handling is complete as a paged list with pull-to-refresh. onLazyLoad,
 * pull-to-refresh, an EventAlarm event and scroll-to-end load-more all fill the shared map through
 * setMap and pass it to mPresenter.getData. The first three reset pageNum to 1, and load-more
 * increments it. getData(String) parses each JSON page: it replaces the list when pageNum is 1 and
 * appends otherwise, and it records the page count and total that stop paging. showError rolls
 * pageNum back so that a failed page can be requested again.
 */
package com.dratelix.rudez.npmarket.ui.alarm;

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
import com.dratelix.rudez.npmarket.adapter.alarm.AlarmAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.mvp.contract.AlarmFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.AlarmPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventAlarm;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已完成处理的报警
 */

@BindEventBus
public class AlarmFinishFragment extends RxFragment<AlarmPresenter> implements AlarmFragmentContract.View {
    AlarmAdapter adapter;
    Activity activity;
    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    /**
     * Page count read from the "pages" field of the last response; load-more requests another page
     * only while pageNum is below it.
     */
    int currPage;
    /**
     * Record count read from "total"; once the adapter holds that many items, paging ends.
     */
    int totalSize;
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Reused for every request; setMap rewrites the same three keys, so only pageNum varies
     * between calls.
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
        setMap();
        // The dialog opened here is closed by getData after a non-empty response, or by showError.
        if (!activity.isFinishing())
            LoadingDialogUtil.creatDefault(activity).show();
        mPresenter.getData(map);

    }

    void setMap() {
        map.put("alarmStatus", "alarmHandleStatus_complete");
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
    }

    /**
     * Runs on the main thread; AlarmHandleFinishActivity posts EventAlarm after completing an
     * alarm, so the first page is fetched again here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventAlarm message) {
        pageNum = 1;
        setMap();
        mPresenter.getData(map);
    }

    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        adapter = new AlarmAdapter(R.layout.item_alarm, activity, 2);

        rv_list.setAdapter(adapter);

        // Opens AlarmDescActivity with the tapped record's "id" string as an extra.
        adapter.setOnItemClickListener((OnClickItemTypeListener) (jsonObject, postion, type) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            startAty(AlarmDescActivity.class, intent);
        });

        adapter.setOnLoadMoreListener(() -> {
            // Example: if the last response reported pages 3, scrolling at pageNum 2 fetches page
            // 3, and at pageNum 3 loadMoreEnd is called without a request.
            if (pageNum < currPage) {
                pageNum++;
                setMap();
                mPresenter.getData(map);
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_list);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccent);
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
    public void getData(String s) {
        if (reFresh_layout != null)
            reFresh_layout.setRefreshing(false);
        if (!MiscUtil.empty(s)) {
            JSONObject jsonObject = JSONObject.parseObject(s);
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");
            JSONArray jsonArray = jsonObject.getJSONArray("records");
            List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
            // Page 1 comes from the initial load, a refresh or an event, so it replaces the list
            // and re-applies the empty view; later pages are appended.
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list, adapter, 211);
            } else {
                adapter.addData(jsonObjectList);
            }
            // Example: with total 23 and pageSize 10 the adapter holds 10, 20, then 23 items, and
            // only after the third page does this call loadMoreEnd.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static AlarmFinishFragment newInstance() {
        AlarmFinishFragment fragment = new AlarmFinishFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        if (reFresh_layout != null)
            reFresh_layout.setRefreshing(false);
        setRvEmpty(rv_list, adapter, 404);
        // For a failed load-more, pageNum is stepped back so the next scroll asks for the same
        // page: a failure on page 3 leaves pageNum at 2, and the next load-more raises it back to
        // 3.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }

        LoadingDialogUtil.closeLoadingDialog();
    }
}
