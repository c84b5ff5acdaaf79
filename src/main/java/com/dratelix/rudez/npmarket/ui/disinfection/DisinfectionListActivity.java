/*
 * Lists disinfection records page by page for a date range and an optional area. initEventAndData
 * sets the default range, wires the RecyclerView adapter, paging, item clicks and pull-to-refresh.
 * onResume then loads page 1. getData is the only request path: it sends pageNum, pageSize, areaId
 * and the range, and on success either replaces or appends rows based on pageNum. The EventBus
 * handlers take the results of the area and date pickers that onClick opens. A date result reloads
 * at once, while an area result waits for the next load.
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
import com.sytador.monitor.activity.DateActivity;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventDate;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.disinfection.DisinfectionAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.ui.work.WorkChooseAreaActivity;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventWorkChooseArea;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;
import com.dratelix.rudez.npmarket.widgit.spinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class DisinfectionListActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    @BindView(R.id.ms_type)
    MaterialSpinner ms_type;
    @BindView(R.id.ms_time)
    MaterialSpinner ms_time;

    DisinfectionAdapter adapter;
    /**
     * Page to request next; it is reset to 1 by refresh, by the date event and by onResume.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Holds the server's "pages" count, which is the number of pages, not the current page.
     */
    int currPage;
    /**
     * Server's "total" record count, compared with the loaded row count to detect the last page.
     */
    int totalSize;
    String beginTime;
    String endTime; // 开始结束时间
    String areaId;
    List<JSONObject> points = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_add;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar,"消毒消杀");
        beginTime = MiscUtil.getLastMonthYYMMDD(-3);
        endTime = MiscUtil.getCurrYMD();

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new RecycleViewDivider(this, 0, 10, getResources().getColor(R.color.bg_color)));
        adapter = new DisinfectionAdapter(R.layout.item_disinfection,this);
        rv_list.setAdapter(adapter);
        // Load-more fetches the next page while pageNum is below the page count. For example, with
        // 3 pages and pageNum at 3, it calls loadMoreEnd instead of requesting again.
        adapter.setOnLoadMoreListener(() -> {
            if (pageNum < currPage) {
                pageNum ++;
                getData();
            }else{
                adapter.loadMoreEnd();
            }
        },rv_list);

        // Opens the detail screen, passing the whole record as JSON text in the "json" extra that
        // DisinfectionDescActivity reads.
        adapter.setOnItemClickListener((jsonObject,postion) -> {
                Intent intent = new Intent();
                intent.putExtra("json", JSONObject.toJSONString(jsonObject));
                startAty(DisinfectionDescActivity.class, intent);
        });

        ms_time.setText(beginTime + " - " + endTime);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // Resetting to page 1 makes getData replace the list rather than append.
        reFresh_layout.setOnRefreshListener(() -> {
            pageNum = 1;
            getData();
        });
    }

    /**
     * Only stores the chosen area. The list is refetched on the next getData, such as the one
     * onResume makes when this screen returns to the front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWorkChooseArea choose) {
        areaId = choose.id;
        ms_type.setText(choose.name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventDate eventDate) {
        // ms_time is null once the views have been unbound, and the event is then ignored.
        if (ms_time != null) {
            beginTime = eventDate.startTime;
            endTime = eventDate.endTime;
            ms_time.setText(beginTime + " - " + endTime);
            pageNum = 1;
            getData();
        }
    }

    @OnClick({R.id.tv_ok,R.id.ms_type,R.id.ms_time})
    public void onClick(View v) {
        // Rapid repeat taps are dropped so that a screen is not opened twice.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_ok: // 新增
                startAty(DisinfectionAddActivity.class);
                break;
            case R.id.ms_type: // 所属片区
                startAty(WorkChooseAreaActivity.class);
                break;
            // Passes the current range to the date picker so it opens with the range the list
            // uses.
            case R.id.ms_time: {
                Bundle pBundle = new Bundle();
                pBundle.putString("startTime",beginTime);
                pBundle.putString("endTime",endTime);
                MiscUtil.openActivity(thisActivity, DateActivity.class, pBundle);
            }
            break;
            default:
                break;
        }
    }


    /**
     * Builds the query from the current state and includes areaId only when one has been chosen.
     * The dates get times appended so the range runs from the first second of the begin day to the
     * last second of the end day. A loading dialog stays up until either callback closes it.
     */
    void getData(){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if(!MiscUtil.empty(areaId)){
            map.put("areaId",areaId);
        }
        map.put("beginTime",beginTime+" 00:00:00");
        map.put("endTime",endTime+" 23:59:59");
        LoadingDialogUtil.creatDefault(thisActivity).show();
        HttpUtilNew.disinfection_record_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtil.closeLoadingDialog();
                JSONObject jsonObject = JSONObject.parseObject(result);
                // Paging state is refreshed from every response, so load-more always uses the
                // latest page count.
                currPage = jsonObject.getInteger("pages");
                totalSize = jsonObject.getInteger("total");
                JSONArray jsonArray = jsonObject.getJSONArray("records");
                List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
                // Page 1 replaces the list, which covers refresh, a new date range and onResume;
                // later pages append.
                if (pageNum == 1) {
                    adapter.setNewData(jsonObjectList);
                } else {
                    adapter.addData(jsonObjectList);
                }
                setRvEmpty(rv_list, adapter, 211);
                // With a total of 25 and a page size of 10, the third page brings the list to 25
                // rows and ends load-more. Any other count keeps it open.
                if (totalSize == adapter.getData().size()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                if (reFresh_layout != null) {
                    reFresh_layout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
                // When a later page fails during load-more, pageNum is rolled back so the retry
                // asks for the same page. A failed page 1 leaves the current rows as they are.
                if (pageNum > 1 && adapter.isLoading()) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
                if (reFresh_layout != null) {
                    reFresh_layout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Each time the screen comes back, for example after adding a record or choosing an area, it
     * reloads from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        getData();
    }
}
