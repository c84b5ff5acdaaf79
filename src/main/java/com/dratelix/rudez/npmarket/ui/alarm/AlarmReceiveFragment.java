/*
 * Shows the paged list of alarms whose status is received, with the same paging, refresh and
 * presenter flow as the pending tab: setMap refreshes the shared map before each presenter call,
 * page 1 replaces the list and later pages are appended. A click of type 1 on a row asks for
 * confirmation and then receives that single alarm, while an EventReceive of type 0 receives every
 * alarm loaded so far. A successful receive posts EventAlarm, which reloads page 1 in every
 * subscribed list, and a single-alarm receive also posts EventWarningFinish.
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
import com.sytador.monitor.dialog.RepairsTipDialog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.alarm.AlarmAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.mvp.contract.AlarmFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.AlarmPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventAlarm;
import com.dratelix.rudez.npmarket.util.event.EventReceive;
import com.dratelix.rudez.npmarket.util.event.EventWarningFinish;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//已接收
@BindEventBus
public class AlarmReceiveFragment extends RxFragment<AlarmPresenter> implements AlarmFragmentContract.View {


    @BindView(R.id.listView)
    RecyclerView rv_list;

    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    AlarmAdapter adapter;

    Activity activity;
    /**
     * Holds the confirmation dialog; both callbacks clear it so the next type-1 click builds a new
     * dialog for the clicked record.
     */
    RepairsTipDialog dialog;

    /**
     * Page most recently requested; raised for load-more and lowered in showError when that page
     * fails.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Holds the "pages" value of the last response; load-more requests another page only while
     * pageNum is below it.
     */
    int currPage;
    /**
     * The "total" value of the last response, compared with the adapter's record count to end
     * load-more.
     */
    int totalSize;
    //    获取警报信息分页实体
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
        // The loading dialog is shown only if the activity is not finishing; getData and showError
        // close it.
        if (!activity.isFinishing())
            LoadingDialogUtil.creatDefault(activity).show();
        mPresenter.getData(map);
    }

    /**
     * Rewrites the same keys in the shared map with the receive status and the current pageNum;
     * call it after every change to pageNum.
     */
    void setMap() {
        map.put("alarmStatus", "alarmHandleStatus_receive");
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventAlarm msgCountObj) {
        // Restarts from page 1 after any successful receive or completion, so records whose status
        // changed are reloaded.
        pageNum = 1;
        setMap();
        mPresenter.getData(map);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventReceive msgCountObj) {
        // Type 0 receives all loaded alarms; type 1 is handled by the pending tab.
        if (msgCountObj.type == 0) {
            receive(true, null);
        }
    }

    void initViews() {

        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, 0, 10,
                getResources().getColor(R.color.bg_color)));
        adapter = new AlarmAdapter(R.layout.item_alarm, activity, 0);

        rv_list.setAdapter(adapter);

        // Type 0 opens the detail screen with the record id, type 1 confirms and then receives
        // that record, and other types do nothing.
        adapter.setOnItemClickListener((OnClickItemTypeListener) (jsonObject, postion, type) -> {
            switch (type) {
                case 0:
                    Intent intent = new Intent();
                    intent.putExtra("id", jsonObject.getString("id"));
                    startAty(AlarmDescActivity.class, intent);
                    break;
                case 1:
                    if (dialog == null) {
                        dialog = new RepairsTipDialog(activity, "是否接收？", new CallbackTwo() {
                            @Override
                            public void onSelected(int typeId) {
                                dialog = null;
                                receive(false, jsonObject.getString("id"));
                            }

                            @Override
                            public void onCancel(int typeId) {
                                dialog = null;
                            }
                        });

                    }
                    dialog.show();
                    break;
            }
        });


        //加载更多监听
        adapter.setOnLoadMoreListener(() -> {
            // Example: with pages 4 in the last response and pageNum 4, no request is made and
            // load-more ends.
            if (pageNum < currPage) {
                pageNum++;
                setMap();
                mPresenter.getData(map);
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_list);

        // 设置下拉刷新监听
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(() -> {

            // Back to page 1, so getData replaces the list instead of appending.
            pageNum = 1;
            setMap();
            mPresenter.getData(map);

        });


    }

    @Override
    public void getData(String result) {

        // The layout may already be unbound when the response arrives.
        if (reFresh_layout != null)
            reFresh_layout.setRefreshing(false);
        // An empty result leaves the list and paging state as they were.
        if (MiscUtil.empty(result))
            return;

        JSONObject jsonObject = JSONObject.parseObject(result);
        currPage = jsonObject.getInteger("pages");
        totalSize = jsonObject.getInteger("total");

        JSONArray jsonArray = jsonObject.getJSONArray("records");
        List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);

        // Page 1 replaces the adapter data and lets setRvEmpty apply code 211; later pages append.
        if (pageNum == 1) {
            adapter.setNewData(jsonObjectList);
            setRvEmpty(rv_list, adapter, 211);
        } else {
            adapter.addData(jsonObjectList);
        }

        // Example: total 12 with 12 records loaded ends load-more; with 10 loaded it is marked
        // complete so page 2 can be requested.
        if (totalSize == adapter.getData().size()) {
            adapter.loadMoreEnd();
        } else
            adapter.loadMoreComplete();


        LoadingDialogUtil.closeLoadingDialog();

    }


    public static AlarmReceiveFragment newInstance() {

        AlarmReceiveFragment fragment = new AlarmReceiveFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * With isall true the id argument is ignored and every record loaded so far is sent; otherwise
     * only id is sent. Either way the remark is empty.
     */
    public void receive(boolean isall, String id) {
        // A local map, so the paging map field used for list requests is left untouched.
        Map<String, Object> map = new HashMap<>();
        List<String> alarmIds = new ArrayList<>();

        if (isall) {
            for (JSONObject object : adapter.getData()) {

                alarmIds.add(object.getString("id"));
            }
        } else {
            alarmIds.add(id);
        }
        map.put("alarmIds", alarmIds);
        map.put("remark", "");


        HttpUtilNew.alarm_record_reveive(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {


                MiscUtil.tip(activity, "接收成功");

                EventBus.getDefault().post(new EventAlarm());


                // EventWarningFinish is posted only for a single-record receive, where id is
                // non-empty; a receive-all passes null and skips it.
                if (!MiscUtil.empty(id)) {
                    EventBus.getDefault().post(new EventWarningFinish(id, "0"));
                }


            }

            @Override
            public void onFailure(String error) {


            }
        });
    }


    @Override
    public void showError(String msg) {

        if (reFresh_layout != null)
            reFresh_layout.setRefreshing(false);

        setRvEmpty(rv_list, adapter, 404);
        // Rolls back the failed page so the next load-more retries it, e.g. a failed page 2 resets
        // pageNum to 1.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
        LoadingDialogUtil.closeLoadingDialog();

    }


}
