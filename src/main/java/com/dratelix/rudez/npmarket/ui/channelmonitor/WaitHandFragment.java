/*
 * Shows a paged, pull-to-refresh list of channel monitor records whose status is "not_handled",
 * filtered by a date range, an area and a device. Every reload goes through setMap, which writes
 * pageNum, the dates, areaId and deviceId into one reused request map and passes it to the
 * presenter. The presenter answers through getData or showError, which fill or adjust the adapter
 * and close the loading dialog. Each list item can open a detail screen, and its button opens a
 * handling screen. Date and area picker events carry "postion" 0 for this list, and an
 * EventChannel with postion 0 reloads it. Each lazy load resets the date range to its default
 * before loading.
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
import com.dratelix.rudez.npmarket.util.event.EventChannel;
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
public class WaitHandFragment extends RxFragment<ChannelMonitorPresenter> implements ChannelMonitorContract.View {


    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    @BindView(R.id.ms_device)
    MaterialSpinner ms_device;
    @BindView(R.id.ms_area)
    MaterialSpinner ms_area;
    @BindView(R.id.ms_time)
    MaterialSpinner ms_time;
    /**
     * pageNum is the page last requested. currPage holds the server's "pages" count and totalSize
     * its "total" record count; load-more compares pageNum with currPage.
     */
    int pageNum = 1;
    int pageSize = 10;
    String startTime;
    String endTime;
    int currPage;
    int totalSize;

    ChannelMonitorAdapter adapter;
    Activity activity;
    /**
     * This one map is reused for every request, so keys persist between calls unless setMap
     * overwrites or removes them.
     */
    Map<String, Object> map = new HashMap<>();

    /**
     * Device records in spinner order, without the placeholder at position 0; an empty list means
     * they have not been fetched yet.
     */
    List<JSONObject> devices =new ArrayList<>();
    String deviceId;
    String areaId;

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
        initViews();
    }

    @Override
    protected void onLazyLoad() {
        // The default range is set on every lazy load, which replaces any range chosen earlier in
        // the date picker.
        startTime = MiscUtil.getLastMonthYYMMDD(-3);
        endTime = MiscUtil.getCurrYMD();
        // ms_time is checked before use because the views may already be unbound.
        if (ms_time != null) {
            ms_time.setText(startTime+" - "+endTime);
        }
        activity = getActivity();
        // The dialog is not shown while the activity is closing; getData and showError both close
        // it.
        if (!activity.isFinishing()){
            LoadingDialogUtil.creatDefault(activity).show();
        }
        // This requests whatever page pageNum holds, which is 1 on the first load.
        setMap();
    }

    @OnClick({R.id.ms_time, R.id.ms_device, R.id.ms_area})
    public void onClick(View view) {
        // 防重复点击事件
        if (BaseActivity.isFastDoubleClick()){
            return;
        }
        switch (view.getId()){
            case R.id.ms_time:
                Bundle pBundle = new Bundle();
                // The "postion" value 0 tags requests from this list. The handlers below act only
                // on events carrying 0, which separates them from the "handled" list that uses 1.
                pBundle.putInt("postion",0);
                pBundle.putString("startTime",startTime);
                pBundle.putString("endTime",endTime);
                MiscUtil.openActivity(getActivity(), DateActivity.class, pBundle);
                break;
            case R.id.ms_device:
                // Devices are fetched on the first click only; once the list is filled, later
                // clicks do nothing here.
                getDevices();
                break;
            case R.id.ms_area:
                Bundle bundle = new Bundle();
                bundle.putInt("postion",0);
                MiscUtil.openActivity(getActivity(), ChooseAreaActivity.class, bundle);
                break;
        }
    }

    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        // This is the one adapter that getData, showError and every listener below share.
        adapter = new ChannelMonitorAdapter(R.layout.item_channel_monitor, 0);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id",jsonObject.getString("id"));
            startAty(ChannelDescActivity.class,intent);
        });
        // The item's button opens ChannelHandActivity with the same "id" extra that a tap on the
        // row sends to ChannelDescActivity.
        adapter.setOnItemButtonClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id",jsonObject.getString("id"));
            startAty(ChannelHandActivity.class,intent);
        });
        // The next page is requested only while pageNum is below the server's page count. With
        // pages 2, one scroll to the end loads page 2, and the next one calls loadMoreEnd without
        // sending a request.
        adapter.setOnLoadMoreListener(() -> {
            if (pageNum < currPage) {
                pageNum++;
                setMap();
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_list);
        ms_time.setText(startTime+" - "+endTime);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // Refresh restarts at page 1 so that getData replaces the list instead of appending.
        reFresh_layout.setOnRefreshListener(() -> {
            pageNum = 1;
            setMap();
        });
        // Position 0 is the placeholder and clears the device filter. Position n reads
        // devices.get(n - 1), so position 1 selects the first device.
        ms_device.setOnItemSelectedListener((view, position, id, item) -> {
            if (position ==0){
                deviceId ="";
            }else{
                deviceId =devices.get(position-1).getString("id");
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
            // The records array is serialised and parsed again to produce a typed List<JSONObject>
            // for the adapter.
            List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
            // Page 1 replaces the data and updates the empty view; later pages append to it.
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list,adapter,211);
            } else {
                adapter.addData(jsonObjectList);
            }
            // Load-more ends when the adapter holds every record. With total 12 and pages of 10,
            // the first answer leaves 10 items and calls loadMoreComplete; the second leaves 12
            // and calls loadMoreEnd.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // The null check covers an answer that arrives after unbinding. The dialog closes below
        // even when the result was empty.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * <p>描述：获取该碎片的实例</p>
     */
    public static WaitHandFragment newInstance() {
        WaitHandFragment fragment = new WaitHandFragment();
        Bundle bundle = new Bundle();
        // The argument bundle is empty; this class reads no arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventDate eventDate) {
        // The handler acts only while ms_time is bound and only on events tagged 0. Changing the
        // dates resets the list to page 1.
        if (ms_time!=null && eventDate.postion ==0){
            startTime= eventDate.startTime;
            endTime = eventDate.endTime;
            pageNum = 1;
            setMap();
            ms_time.setText(startTime+" - "+endTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventChooseArea choose) {
        // Only area events tagged 0 apply here. The chosen id is kept in areaId, which setMap adds
        // to every later request.
        if (ms_area !=null && choose.position ==0 ){
            areaId = choose.id;
            ms_area.setText(choose.name);
            pageNum = 1;
            setMap();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventChannel msgCountObj) {
        // adapter is null until initViews has run, so this check skips events that arrive before
        // the list is set up.
        if (adapter != null && msgCountObj.postion==0){
            if (!activity.isFinishing()){
                LoadingDialogUtil.creatDefault(activity).show();
            }
            // This reloads with the current pageNum and filters unchanged.
            setMap();
        }
    }

    void setMap() {
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // These times of day make a range whose start and end fall on the same day cover that
        // whole day.
        map.put("beginTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        // This list only ever requests records with status "not_handled".
        map.put("status", "not_handled");
        if (!MiscUtil.empty(areaId)) {
            map.put("areaId", areaId);
        }
        // Because the map is reused, a cleared device must have its key removed; simply skipping
        // the put would keep the old filter.
        if (!MiscUtil.empty(deviceId)) {
            map.put("deviceId", deviceId);
        } else {
            map.remove("deviceId");
        }
        mPresenter.getData(map);
    }

    @Override
    public void showError(String msg) {
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        // The empty view is updated on every failure, whatever page was being loaded.
        setRvEmpty(rv_list,adapter,211);
        // After a failed later page, pageNum steps back so the next load-more retries that page.
        // For example, a failure on page 2 returns pageNum to 1.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    void getDevices() {
        if (devices.size()==0){
            Map<String, Object> map = new HashMap<>();
            HttpUtilNew.getCameraGisDisplayFyList(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    if (!MiscUtil.empty(result)){
                        // This list replaces devices, and its order must match the spinner items
                        // built next for the position - 1 lookup to work.
                        devices = JSONArray.parseArray(result,JSONObject.class);
                        List<String> pointList=new ArrayList<>();
                        for (JSONObject object:devices){
                            pointList.add(object.getString("cameraStrname"));
                        }
                        // The placeholder is inserted after the names, moving each name up one
                        // position.
                        pointList.add(0,"请选择");
                        // The callback can arrive after unbinding, when ms_device is null.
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
