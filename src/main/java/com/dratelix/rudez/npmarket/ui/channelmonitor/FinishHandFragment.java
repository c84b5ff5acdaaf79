/*
 * Shows a paged, pull-to-refresh list of channel monitor records whose status is "handled",
 * filtered by a date range, an area and a device. Every reload goes through setMap, which writes
 * pageNum, the dates, areaId and deviceId into one shared request map and passes it to the
 * presenter. The presenter answers through getData or showError, which fill the adapter, update
 * the paging state and close the loading dialog. Filters change through the device spinner and
 * through date and area events from the pickers opened in onClick. Each filter change resets
 * pageNum to 1 before reloading. The adapter created in initViews must exist before any answer
 * arrives, because both callbacks use it without a null check.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dratelix.rudez.npmarket.adapter.channel.ChannelMonitorAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.ChannelMonitorContract;
import com.dratelix.rudez.npmarket.mvp.presenter.ChannelMonitorPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventChooseArea;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;
import com.dratelix.rudez.npmarket.widgit.spinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class FinishHandFragment extends RxFragment<ChannelMonitorPresenter> implements ChannelMonitorContract.View {

    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    /**
     * pageNum is the page last requested. currPage holds the server's "pages" count and totalSize
     * its "total" record count, and load-more compares pageNum against currPage.
     */
    int pageNum = 1;
    int pageSize = 10;
    int totalSize;
    int currPage;
    /**
     * These are day strings; setMap appends a time of day to each, and ms_time shows them joined
     * by " - ".
     */
    String startTime;
    String endTime;
    @BindView(R.id.ms_device)
    MaterialSpinner ms_device;
    @BindView(R.id.ms_area)
    MaterialSpinner ms_area;
    @BindView(R.id.ms_time)
    MaterialSpinner ms_time;

    ChannelMonitorAdapter adapter;
    Activity activity;
    /**
     * One map is reused for every request, so keys stay from the previous call unless setMap
     * overwrites or removes them.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * An empty or null deviceId means no device filter. areaId stays unset until an area event
     * arrives.
     */
    String deviceId;
    String areaId;
    /**
     * Device records in spinner order, without the placeholder at spinner position 0; an empty
     * list means they have not been fetched yet.
     */
    List<JSONObject> devices = new ArrayList<>();

    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_channel_monitor;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        activity = getActivity();
        // The dates are set before initViews because initViews writes them into ms_time.
        startTime = MiscUtil.getLastMonthYYMMDD(-3);
        endTime = MiscUtil.getCurrYMD();
        initViews();
    }

    @Override
    protected void onLazyLoad() {
        activity = getActivity();
        // The dialog is not shown while the activity is closing; getData and showError both close
        // it again.
        if (!activity.isFinishing()){
            LoadingDialogUtil.creatDefault(activity).show();
        }
        setMap();
    }

    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        // This is the one adapter instance that getData, showError and the listeners below all
        // work on.
        adapter = new ChannelMonitorAdapter(R.layout.item_channel_monitor, 1);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            startAty(ChannelDescActivity.class, intent);
        });
        // The next page is requested only while pageNum is below the server's page count. With
        // pages 3, pageNum goes 1 to 2 to 3, and a further scroll to the end calls loadMoreEnd
        // without sending a request.
        adapter.setOnLoadMoreListener(() -> {
            if (pageNum < currPage) {
                pageNum++;
                setMap();
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_list);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // Refresh restarts at page 1, so getData replaces the list instead of appending to it.
        reFresh_layout.setOnRefreshListener(() -> {
            pageNum = 1;
            setMap();
        });
        ms_time.setText(startTime+" - "+endTime);
        // Position 0 is the placeholder added in getDevices and clears the device filter. The
        // other positions are shifted by one into devices, so position 3 reads devices.get(2).
        ms_device.setOnItemSelectedListener((view, position, id, item) -> {
            if (position == 0) {
                deviceId = "";
            } else {
                deviceId = devices.get(position - 1).getString("id");
            }
            pageNum = 1;
            setMap();
        });
    }

    @Override
    public void getData(String result) {
        // An empty result leaves the list as it is.
        if (!MiscUtil.empty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");
            JSONArray jsonArray = jsonObject.getJSONArray("records");
            // The records array is serialised and parsed again to get a typed List<JSONObject> for
            // the adapter.
            List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
            // Page 1 replaces the adapter data and updates the empty view through setRvEmpty;
            // later pages append.
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list,adapter,211);
            } else {
                adapter.addData(jsonObjectList);
            }
            // Load-more ends once the adapter holds every record. With total 25 and pages of 10,
            // the adapter grows to 10, 20 and then 25, and only the third answer calls
            // loadMoreEnd.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // The null check covers an answer that arrives after the views were unbound.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        // This runs for empty results too, so the dialog closes even when nothing was parsed.
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * <p>描述：获取该碎片的实例</p>
     */
    public static FinishHandFragment newInstance() {
        FinishHandFragment fragment = new FinishHandFragment();
        Bundle bundle = new Bundle();
        // The argument bundle is empty; this class reads no arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.ms_time, R.id.ms_device, R.id.ms_area})
    public void onClick(View view) {
        // 防重复点击事件
        if (BaseActivity.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ms_time:
                Bundle pBundle = new Bundle();
                // The "postion" value 1 tags requests from this fragment. The event handlers below
                // act only on events carrying 1, so another subscriber to the same event types can
                // use a different value.
                pBundle.putInt("postion", 1);
                pBundle.putString("startTime", startTime);
                pBundle.putString("endTime", endTime);
                MiscUtil.openActivity(getActivity(), DateActivity.class, pBundle);
                break;
            case R.id.ms_device:
                // The device list is fetched on click. Once devices is filled, later clicks do
                // nothing here.
                getDevices();
                break;
            case R.id.ms_area:
                Bundle bundle = new Bundle();
                bundle.putInt("postion", 1);
                MiscUtil.openActivity(getActivity(), ChooseAreaActivity.class, bundle);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventChooseArea choose) {
        // The null check skips events that arrive after unbinding, and position 1 limits the
        // handler to events meant for this list.
        if (ms_area != null && choose.position == 1) {
            areaId = choose.id;
            ms_area.setText(choose.name);
            pageNum = 1;
            setMap();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventDate eventDate) {
        if (ms_time != null && eventDate.postion == 1) {
            startTime = eventDate.startTime;
            endTime = eventDate.endTime;
            pageNum = 1;
            setMap();
            ms_time.setText(startTime+" - "+endTime);
        }
    }

    void setMap() {
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Appending these times lets a range whose start and end are the same day cover that whole
        // day.
        map.put("beginTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        // This list only ever requests records with status "handled".
        map.put("status", "handled");
        // areaId is only added when it is set. Nothing here clears it, so once an area is chosen
        // it stays in the reused map.
        if (!MiscUtil.empty(areaId)) {
            map.put("areaId", areaId);
        }
        if (!MiscUtil.empty(deviceId)) {
            map.put("deviceId", deviceId);
        } else {
            // The key is removed because the map is reused; skipping the put would leave the
            // previous device in the request.
            map.remove("deviceId");
        }
        mPresenter.getData(map);
    }

    @Override
    public void showError(String msg) {
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        // The empty view is updated on every failure, on page 1 and on later pages alike.
        setRvEmpty(rv_list,adapter,211);
        // After a failed later page, pageNum steps back so the next load-more asks for the same
        // page again. For example, a failure on page 3 leaves pageNum at 2. A failed page 1 leaves
        // pageNum at 1.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    void getDevices() {
        if (devices.size() == 0) {
            Map<String, Object> map = new HashMap<>();
            HttpUtilNew.getCameraGisDisplayFyList(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    if (!MiscUtil.empty(result)) {
                        // This list replaces devices, and its order must match the spinner items
                        // built next so that the position - 1 lookup finds the right record.
                        devices = JSONArray.parseArray(result, JSONObject.class);
                        List<String> pointList = new ArrayList<>();
                        for (JSONObject object : devices) {
                            pointList.add(object.getString("cameraStrname"));
                        }
                        // The placeholder goes in after the names, shifting each name up by one
                        // position.
                        pointList.add(0, "请选择");
                        // The callback may arrive after the views were unbound, when ms_device is
                        // null.
                        if (ms_device != null) {
                            ms_device.setItems(pointList);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }
}
