/*
 * Shows a paged list of repair work orders fetched through WorkPresenter and filtered by keyword
 * and date range. setMap writes the current filters and pageNum into the shared map and asks the
 * presenter for data. The reply comes back through getData or showError, which replace or append
 * rows depending on pageNum, record the page count and close the loading dialog and refresh
 * spinner. The first lazy load, pull-to-refresh, EventRepairWork and a matching EventSearchRepair
 * all request page 1, while load-more advances one page at a time only while pages remain.
 */
package com.dratelix.rudez.npmarket.ui.work;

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
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.utils.event.EventSearchRepair;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.work.WorkAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.mvp.contract.WorkFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class WorkRepairFragment extends RxFragment<WorkPresenter> implements WorkFragmentContract.View {

    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    /**
     * 1-based page being requested; getData reads it to decide between replacing and appending
     * rows, so it must be set before setMap.
     */
    int pageNum = 1;
    int pageSize = 10;
    Activity activity;
    /**
     * Despite its name, this holds the total page count from the reply's "pages" field.
     */
    int currPage;
    /**
     * Total record count from "total"; it is compared with the loaded rows to end load-more.
     */
    int totalSize;
    WorkAdapter adapter;
    String keyWord = "";
    String startTime ;
    String endTime;
    /**
     * A single map is reused for every request; each setMap call overwrites all five keys.
     */
    Map<String, Object> map = new HashMap<>();

    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_repair;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        activity = getActivity();
        Bundle bundle=getArguments();
        if(bundle!=null){
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
        }


        initViews();
    }

    @Override
    protected void onLazyLoad() {
        activity = getActivity();
        // The dialog is closed again by getData or showError.
        LoadingDialogUtil.creatDefault(activity).show();
        setMap();

    }

    void initViews() {

        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, 0, 10,getResources().getColor(R.color.bg_color)));//分隔线
        adapter = new WorkAdapter(R.layout.item_work_repair, activity,0);
        rv_list.setAdapter(adapter);

        //评价点击事件
        adapter.setOnClickButtonListener(new OnClickItemTypeListener() {
            @Override
            public void onItemClick(JSONObject news, int postion, int type) {

                // Each row is expected to carry a formDTO object, whose urgency fields are passed
                // to the appraisal screen along with the row's id, name and messageId.
                Intent intent = new Intent();
                intent.putExtra("id",news.getString("id"));
                intent.putExtra("action","评价");
                intent.putExtra("urgency",news.getJSONObject("formDTO").getString("urgency"));
                intent.putExtra("urgencyName",news.getJSONObject("formDTO").getString("urgencyName"));
                intent.putExtra("name",news.getString("name"));
                intent.putExtra("messageId",news.getString("messageId"));

                startAty(WorkAppraisalsActivity.class, intent);
            }
        });
        //item点击
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("isReceive",false );
            startAty(WorkRepairDescActivity.class, intent);
        });
        adapter.setOnLoadMoreListener(() -> {
            // With pages = 3, scrolling requests page 2 and then page 3; at page 3 the next scroll
            // calls loadMoreEnd without sending a request.
            if (pageNum < currPage) {
                pageNum = pageNum + 1;
                setMap();
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_list);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(() -> {
            // Going back to page 1 makes getData replace the list instead of appending to it.
            pageNum = 1;
            setMap();
        });
    }


    @Override
    public void getData(String json) {
        // An empty reply leaves the list as it is.
        if (!MiscUtil.empty(json)) {
            JSONObject jsonObject = JSONObject.parseObject(json);
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");
            JSONArray ja = jsonObject.getJSONArray("records");
            List<JSONObject> list = JSONArray.parseArray(ja.toJSONString(), JSONObject.class);
            // Page 1 replaces the list and applies the empty view; later pages are appended.
            if (pageNum == 1) {
                adapter.setNewData(list);
                setRvEmpty(rv_list, adapter, 211);
            } else {
                adapter.addData(list);
            }
            // With total 25 and pageSize 10, the list holds 25 rows after page 3 and ends
            // load-more; after page 2 it holds 20 and load-more stays enabled.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // WorkRepairFragment_ViewBinding.unbind sets this field to null, so a reply arriving
        // afterwards must not touch it.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }

        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        // Steps pageNum back so the failed page is requested again on the next load-more; a page 1
        // failure leaves pageNum at 1.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        //显示为空
        setRvEmpty(rv_list, adapter, 211);
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * Only "postion" is stored, and initEventAndData reads only "startTime" and "endTime" from the
     * arguments.
     */
    public static WorkRepairFragment newInstance(int postion) {
        WorkRepairFragment myWorkFragment = new WorkRepairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("postion", postion);
        myWorkFragment.setArguments(bundle);
        return myWorkFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventRepairWork EventRepairWork) {
        // Reloads from page 1 with the current filters.
        pageNum = 1;
        setMap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchRepair msgCountObj) {
        // The filters are stored even when no reload follows, so a later refresh or load-more uses
        // them.
        startTime = msgCountObj.startTime;
        endTime = msgCountObj.endTime;
        keyWord = msgCountObj.kewWord==null?"":msgCountObj.kewWord;
        // Reloads only when the views are already set up (adapter exists) and the event carries
        // postion 0.
        if(adapter!=null&&msgCountObj.postion==0){
            // Skips showing the dialog when the activity is finishing.
            if (!activity.isFinishing()) {
                LoadingDialogUtil.creatDefault(activity).show();
            }
            pageNum = 1;
            setMap();
        }
    }

    void setMap() {
        map.put("keyWord", keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The suffixes stretch the day strings to cover the whole range, from the first second of
        // the start day to the last second of the end day.
        map.put("startTime",startTime+" 00:00:00");//开始时间
        map.put("endTime",endTime+" 23:59:59");//结束时间
        mPresenter.getData(map);
    }
}
