/*
 * Shows a pull-to-refresh, paged list of pending repair work orders, with the same keyword and
 * day-range filters and paging as the finished list. setMap sends the current page and filters to
 * the presenter, which replies through getData or showError. pageNum, currPage and totalSize carry
 * the paging state between those calls. Tapping a row and tapping its button both open
 * WorkRepairDescActivity for the row's id; they differ only in the isReceive flag. A
 * pull-to-refresh also posts EventRepairWork, so subscribers to that event reload from their first
 * page too.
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
import com.dratelix.rudez.npmarket.mvp.contract.WorkPendingFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkPendingPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class WorkPendingFragment extends RxFragment<WorkPendingPresenter> implements WorkPendingFragmentContract.View {
    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    /**
     * Page requested next; it is set back to 1 whenever the list restarts from the top.
     */
    int pageNum = 1;
    int pageSize = 10;
    String keyWord = "";
    Activity activity;
    WorkAdapter adapter;

    /**
     * One map is reused for every request; setMap overwrites its keys before each call.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * Page count from the last response; load-more advances only while pageNum is below it.
     */
    int currPage;
    String startTime;
    String endTime;
    /**
     * Record total from the last response, compared against the adapter's item count.
     */
    int totalSize;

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
        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
        }
        initViews();
    }

    @Override
    protected void onLazyLoad() {
        // Gets the activity again for the dialog and starts the first load; getData or showError
        // closes the dialog.
        activity = getActivity();
        LoadingDialogUtil.creatDefault(activity).show();
        setMap();
    }


    void initViews() {

        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, 0,
                10, getResources().getColor(R.color.bg_color)));
        adapter = new WorkAdapter(R.layout.item_work_repair, activity, 2);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            // A plain row tap opens the detail screen with isReceive set to false.
            intent.putExtra("isReceive", false);
            startAty(WorkRepairDescActivity.class, intent);
        });
        // The row's button opens the same screen with isReceive set to true; the type argument is
        // ignored.
        adapter.setOnClickButtonListener(new OnClickItemTypeListener() {
            @Override
            public void onItemClick(JSONObject object, int postion, int type) {
                Intent intent = new Intent();
                intent.putExtra("id", object.getString("id"));
                intent.putExtra("isReceive", true);
                startAty(WorkRepairDescActivity.class, intent);
            }
        });
        // Example: total 23 with pageSize 10 gives 3 pages. Pages 2 and 3 load on scroll, and the
        // next scroll at pageNum 3 ends loading.
        adapter.setOnLoadMoreListener(() -> {
            if (pageNum < currPage) {
                pageNum++;
                setMap();
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_list);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(() -> {
            pageNum = 1;
            setMap();
            // Posted after this list's own reload request, so every EventRepairWork subscriber,
            // including WorkFinishFragment's handler, reloads from page 1.
            EventBus.getDefault().post(new EventRepairWork());
        });

    }

    @Override
    public void showError(String error) {
        // Rolls back a failed later page. For example, a failed page 2 returns pageNum to 1, so
        // the next load-more retries page 2.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        // Runs on every failure, including a failed later page.
        setRvEmpty(rv_list, adapter, 211);
        LoadingDialogUtil.closeLoadingDialog();
    }

    @Override
    public void getData(String data) {
        // An empty response leaves the list as it was.
        if (!MiscUtil.empty(data)) {
            JSONObject jsonObject = JSONObject.parseObject(data);
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");
            JSONArray jsonArray = jsonObject.getJSONArray("records");
            List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);

            // Page 1 replaces the list; later pages append to it.
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list, adapter, 211);
            } else {
                adapter.addData(jsonObjectList);
            }

            // Load-more stops once the item count equals the reported total. For example, 23 items
            // stop it, while 10 or 20 keep it enabled.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

        }
        // The null check covers a response that arrives after unbind has cleared the views.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        // The dialog closes whether or not the response had data.
        LoadingDialogUtil.closeLoadingDialog();
    }

    //接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventRepairWork EventRepairWork) {
        // Reloads from page 1 with the current keyword and dates.
        pageNum = 1;
        setMap();
    }

    //接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchRepair msgCountObj) {
        // Filters are stored even when the search targets another position, so this list's next
        // load uses them.
        startTime = msgCountObj.startTime;
        endTime = msgCountObj.endTime;
        keyWord = msgCountObj.kewWord == null ? "" : msgCountObj.kewWord;
        // Only a search for position 2 reloads this list immediately.
        if (msgCountObj.postion == 2) {
            // Skips the dialog while the host activity is finishing.
            if (!activity.isFinishing()) {
                LoadingDialogUtil.creatDefault(activity).show();
            }
            pageNum = 1;
            setMap();
        }
    }


    /**
     * Turns the stored days into a full-day range: start S is sent as "S 00:00:00" and end E as "E
     * 23:59:59".
     */
    void setMap() {
        map.put("keyWord", keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        mPresenter.getData(map);
    }

    /**
     * Creates the fragment with the given number under "postion" in its arguments.
     */
    public static WorkPendingFragment newInstance(int num) {
        WorkPendingFragment fragment = new WorkPendingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("postion", num);
        fragment.setArguments(bundle);
        return fragment;
    }
}
