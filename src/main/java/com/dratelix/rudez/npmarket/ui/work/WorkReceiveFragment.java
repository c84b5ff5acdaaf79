/*
 * Shows the paged list of work orders awaiting acceptance and lets the user accept one. Every load
 * goes through setMap, which fills the shared query map with keyword, page and date range and
 * hands it to the presenter. Results come back in getData or showError, which replace or append
 * rows and settle the load-more and refresh state. Swipe refresh, EventRepairWork and an
 * EventSearchRepair for tab 1 all restart at page 1, and scrolling to the end asks for the next
 * page. Accepting goes through a confirmation dialog and then postData, which reloads page 1 and
 * posts events for the hosting screen.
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
import com.sytador.monitor.dialog.CommonContentTipDialog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.utils.event.EventSearchRepair;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.work.WorkAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.listent.OnClickItemTypeListener;
import com.dratelix.rudez.npmarket.mvp.contract.WorkFragmentContract;
import com.dratelix.rudez.npmarket.mvp.model.work.WorkHandle;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkReceivePresenter;
import com.dratelix.rudez.npmarket.util.DataUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventToDo;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待接单
 */
@BindEventBus
public class WorkReceiveFragment extends RxFragment<WorkReceivePresenter> implements WorkFragmentContract.View {
    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    Activity activity;
    WorkAdapter adapter;
    /**
     * pageNum is the page last requested and starts at 1. currPage holds the server's page count
     * ("pages") and totalSize its row count ("total"). getData sets both, and they decide when
     * paging stops.
     */
    int pageNum = 1, pageSize = 10, currPage, totalSize;
    String keyWord = "";
    /**
     * Reused for every list request. setMap overwrites all five keys each time, so no value from
     * an earlier query survives.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * Set while a confirmation dialog exists; both dialog callbacks reset it to null.
     */
    CommonContentTipDialog dialog;
    String startTime, endTime;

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
        activity = getActivity();
        // The loading dialog is skipped when the activity is already finishing; getData and
        // showError close it.
        if (!activity.isFinishing())
            LoadingDialogUtil.creatDefault(activity).show();
        setMap();
    }

    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        adapter = new WorkAdapter(R.layout.item_work_repair, activity, 1);
        rv_list.setAdapter(adapter);
        adapter.setOnClickButtonListener(new OnClickItemTypeListener() {
            @Override
            public void onItemClick(JSONObject jsonObject, int postion, int type) {
                // The row must carry a myUserTask object, whose id becomes the user task id of the
                // accept request, along with the ticket id and messageId.
                dialog(jsonObject.getString("id"), jsonObject.getJSONObject("myUserTask").getString("id"), jsonObject.getString("messageId"));
            }
        });
        adapter.setOnItemClickListener((jsonObject, i) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("isReceive", false);
            startAty(WorkRepairDescActivity.class, intent);
        });
        adapter.setOnLoadMoreListener(() -> {
            // Asks for the next page only while pages remain. With 23 rows and pageSize 10 the
            // server reports 3 pages, so requests stop once pageNum reaches 3.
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
            // The event also reaches the hosting activity, which recounts the tab badges.
            EventBus.getDefault().post(new EventRepairWork());
        });
    }

    @Override
    public void getData(String string) {
        // An empty body leaves the list as it was.
        if (!MiscUtil.empty(string)) {
            JSONObject jsonObject = JSONObject.parseObject(string);
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");
            JSONArray jsonArray = jsonObject.getJSONArray("records");
            List<JSONObject> listData = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
            // Page 1 replaces the rows, as after a refresh or a new filter; later pages append.
            if (pageNum == 1) {
                adapter.setNewData(listData);
                setRvEmpty(rv_list, adapter, 211);
            } else {
                adapter.addData(listData);
            }
            // Paging ends once every row is loaded. With total 23, after pages of 10, 10 and 3
            // rows the adapter holds 23 and loadMoreEnd runs.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // The view fields are nulled when the bindings are cleared, so a reply arriving after that
        // must not touch the layout.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    void dialog(String ticketId, String taskId, String messageId) {
        // A dialog that still exists is shown again as it is. A new one is built only after the
        // previous one was confirmed or cancelled.
        if (dialog == null) {
            dialog = new CommonContentTipDialog(activity, "接受工单", "接受任务后请尽快处理", new CallbackTwo() {
                @Override
                public void onSelected(int id) {
                    dialog = null;
                    postData(ticketId, taskId, messageId);
                }

                @Override
                public void onCancel(int id) {
                    dialog = null;
                }
            });
        }
        dialog.show();
    }

    void postData(String ticketId, String taskId, String messageId) {
        Map<String, Object> map = new HashMap<>();
        WorkHandle workHandle = new WorkHandle();
        workHandle.setAction("接受");
        workHandle.setFileIds(null);
        workHandle.setRemark(null);
        workHandle.setScore(0);
        workHandle.setTicketId(ticketId);
        workHandle.setTargetId(null);
        workHandle.setUserTaskId(taskId);
        try {
            // DataUtil.objectToMap builds the request body from the WorkHandle fields; if it
            // throws, the empty map created above is sent.
            map = DataUtil.objectToMap(workHandle);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        HttpUtilNew.tickets_handling(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                MiscUtil.tip(activity, "接受成功");
                LoadingDialogUtil.closeLoadingDialog();
                // After a successful accept the list is reloaded from page 1 and the activity is
                // told to recount. EventToDo carries messageId with "2".
                pageNum = 1;
                setMap();
                EventBus.getDefault().post(new EventRepairWork());
                EventBus.getDefault().post(new EventToDo(messageId, "2"));
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    public static WorkReceiveFragment newInstance(int postion) {
        WorkReceiveFragment fragment = new WorkReceiveFragment();
        Bundle args = new Bundle();
        // Only "postion" goes into the arguments. initEventAndData reads "startTime" and "endTime"
        // only if they are present.
        args.putInt("postion", postion);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventRepairWork bean) {
        // Every EventRepairWork, from any poster, restarts the list at page 1.
        pageNum = 1;
        setMap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchRepair bean) {
        // Filters are stored whichever tab sent the search, so the next load here uses them.
        startTime = bean.startTime;
        endTime = bean.endTime;
        keyWord = bean.kewWord == null ? "" : bean.kewWord;
        // The list reloads only when the search came from tab 1, this fragment's index in the
        // activity, and initViews has already built the adapter.
        if (adapter != null && bean.postion == 1) {
            pageNum = 1;
            setMap();
        }
    }

    void setMap() {
        map.put("keyWord", keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Plain day strings get times appended, so the range runs from the start of the first day
        // to the end of the last.
        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        mPresenter.getData(map);
    }

    @Override
    public void showError(String error) {
        // A failed page beyond the first rolls pageNum back so that the next load-more asks for
        // the same page again. If page 3 fails, pageNum drops to 2 and scrolling retries page 3.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        setRvEmpty(rv_list, adapter, 211);
        LoadingDialogUtil.closeLoadingDialog();
    }
}
