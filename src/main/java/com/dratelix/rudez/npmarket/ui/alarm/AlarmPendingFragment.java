/*
 * Shows the paged list of alarms whose status is pending, loading pages through the injected
 * presenter, which answers in getData or showError. The paging state (pageNum, currPage,
 * totalSize) and the shared request map live in fields, and setMap must run before every presenter
 * call so the map carries the current page. The first lazy load, pull-to-refresh and the
 * EventAlarm event all restart from page 1, while scrolling to the end asks for the next page.
 * After each successful load it posts whether any loaded record belongs to the current user. An
 * EventReceive of type 1 sends those records' ids to be marked complete, and success posts
 * EventAlarm so the list reloads.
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
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.mvp.contract.AlarmFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.AlarmPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventAlarm;
import com.dratelix.rudez.npmarket.util.event.EventHisString;
import com.dratelix.rudez.npmarket.util.event.EventReceive;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//待解决
@BindEventBus
public class AlarmPendingFragment extends RxFragment<AlarmPresenter> implements AlarmFragmentContract.View {


    @BindView(R.id.listView)
    RecyclerView rv_list;

    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    AlarmAdapter adapter;

    Activity activity;

    /**
     * Page most recently requested, starting at 1; it is raised before a load-more request and
     * lowered again in showError when that request fails.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Holds the "pages" value of the last response; load-more asks for another page only while
     * pageNum is below it.
     */
    int currPage;
    /**
     * The "total" value of the last response; when the adapter holds exactly this many records,
     * load-more is ended.
     */
    int totalSize;
    //    获取警报信息分页列表实体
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
        // Kept in a field because the click, refresh and HTTP callbacks need a Context later.
        activity = getActivity();
        initViews();
    }

    @Override
    protected void onLazyLoad() {
        activity = getActivity();
        setMap();
        // The loading dialog is shown only while the activity is not finishing; getData and
        // showError close it.
        if (!activity.isFinishing())
            LoadingDialogUtil.creatDefault(activity).show();
        mPresenter.getData(map);
    }

    /**
     * Overwrites the same three keys in the shared map each time, so the map reflects the current
     * pageNum; call it after any change to pageNum.
     */
    void setMap() {
        map.put("alarmStatus", "alarmHandleStatus_pending");
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
    }


    //全部处理完成按钮
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventReceive msgCountObj) {
        // Only type 1 triggers completion here; the receive tab reacts to type 0.
        if (msgCountObj.type == 1) {
            handleFinish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventAlarm msgCountObj) {

        // EventAlarm follows a successful receive or completion, so the list reloads from page 1
        // to drop records whose status changed.
        pageNum = 1;
        setMap();
        mPresenter.getData(map);

    }


    void initViews() {

        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, 0, 10,
                getResources().getColor(R.color.bg_color)));
        // The third argument is 1 here, while the receive tab passes 0.
        adapter = new AlarmAdapter(R.layout.item_alarm, activity, 1);

        rv_list.setAdapter(adapter);

        // The type passed by the adapter selects the screen: 0 opens the detail screen, 2 the
        // handle-notice screen and 3 the finish screen, each given the record's id; other types do
        // nothing.
        adapter.setOnItemClickListener((OnClickItemTypeListener) (jsonObject, postion, type) -> {
            Intent intent = new Intent();
            switch (type) {

                case 0:
                    intent.putExtra("id", jsonObject.getString("id"));
                    startAty(AlarmDescActivity.class, intent);
                    break;
                case 2:

                    intent.putExtra("id", jsonObject.getString("id"));
                    startAty(AlarmHandleNoticeActivity.class, intent);
                    break;


                case 3:
                    intent.putExtra("id", jsonObject.getString("id"));
                    startAty(AlarmHandleFinishActivity.class, intent);

                    break;
            }
        });


        //加载更多监听
        adapter.setOnLoadMoreListener(() -> {
            // Example: if the last response had pages 3 and pageNum is 2, page 3 is requested;
            // once pageNum reaches 3 the adapter is told no more data remains.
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
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes getData replace the list instead of appending to it.
                pageNum = 1;
                setMap();
                mPresenter.getData(map);


            }
        });


    }

    @Override
    public void getData(String result) {

        // The layout is set to null on unbind and may already be gone when a response arrives, so
        // it is checked first.
        if (reFresh_layout != null)
            reFresh_layout.setRefreshing(false);
        // An empty result leaves the list and paging state unchanged.
        if (MiscUtil.empty(result))
            return;

        JSONObject jsonObject = JSONObject.parseObject(result);
        currPage = jsonObject.getInteger("pages");
        totalSize = jsonObject.getInteger("total");
        JSONArray jsonArray = jsonObject.getJSONArray("records");
        // Re-serialises the records array to get a typed List<JSONObject> for the adapter.
        List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);

        // Page 1 replaces the list and lets setRvEmpty show the empty view with code 211; later
        // pages are appended.
        if (pageNum == 1) {
            adapter.setNewData(jsonObjectList);
            setRvEmpty(rv_list, adapter, 211);
        } else {
            adapter.addData(jsonObjectList);
        }

        // Example: total 25 with 25 records loaded ends load-more; with 20 loaded it is only
        // marked complete so scrolling can request more.
        if (totalSize == adapter.getData().size()) {
            adapter.loadMoreEnd();
        } else
            adapter.loadMoreComplete();

        // Re-evaluated after every load, since a new page may add records owned by the current
        // user.
        getHandCount();
        LoadingDialogUtil.closeLoadingDialog();

    }

    void getHandCount() {
        // Looks only at records already loaded into the adapter, so pages not yet fetched are not
        // considered; with no user id the flag stays false.
        Boolean isViewButton = false;
        String userId = PrefsHelper.getInstance().getUserId();
        for (JSONObject jsonObject : adapter.getData()) {
            if (userId != null && jsonObject.getString("operaterId").equals(userId)) {
                isViewButton = true;
                break;
            }
        }
        EventBus.getDefault().post(new EventHisString(isViewButton));
    }


    public static AlarmPendingFragment newInstance() {

        AlarmPendingFragment fragment = new AlarmPendingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {

        if (reFresh_layout != null)
            reFresh_layout.setRefreshing(false);

        setRvEmpty(rv_list, adapter, 404);
        // Rolls back the failed page so the next load-more asks for it again, e.g. a failed page 3
        // leaves pageNum at 2; a failed first page keeps pageNum at 1.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
        LoadingDialogUtil.closeLoadingDialog();

    }


    /**
     * Collects the ids of loaded records whose operaterId equals the current user id, the same
     * records getHandCount checks, and asks the server to mark them complete with an empty remark.
     */
    public void handleFinish() {

        // A local map, separate from the paging map field, so completing does not disturb list
        // requests.
        Map<String, Object> map = new HashMap<>();
        List<String> alarmIds = new ArrayList<>();

        String userId = PrefsHelper.getInstance().getUserId();
        for (JSONObject jsonObject : adapter.getData()) {
            if (userId != null && jsonObject.getString("operaterId").equals(userId)) {
                alarmIds.add(jsonObject.getString("id"));
            }
        }

        map.put("alarmIds", alarmIds);
        map.put("remark", "");


        // On success a tip is shown and EventAlarm is posted, which reloads page 1 here and in any
        // other subscribed list.
        HttpUtilNew.alarm_record_complete(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                MiscUtil.tip(activity, "处理成功");


                EventBus.getDefault().post(new EventAlarm());


            }

            @Override
            public void onFailure(String error) {


            }
        });

    }

}
