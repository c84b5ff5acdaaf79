/*
 * Shows a pull-to-refresh, paged list of finished repair work orders, filtered by a keyword and a
 * day range. Every load goes through setMap, which puts the current filters and page into one
 * shared map and passes it to the presenter. The presenter answers through getData on success or
 * showError on failure. pageNum, currPage and totalSize carry the paging state between these
 * calls. Refresh, a matching search and EventRepairWork reset pageNum to 1, load-more advances it,
 * and a failed later page steps it back.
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
import com.dratelix.rudez.npmarket.mvp.contract.WorkFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkFinishPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class WorkFinishFragment extends RxFragment<WorkFinishPresenter> implements WorkFragmentContract.View {

    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    /**
     * Page that setMap requests next; it is set back to 1 whenever the list reloads from the top.
     */
    int pageNum = 1;
    int pageSize = 10;
    String keyWord = "";
    Activity activity;
    WorkAdapter adapter;

    /**
     * Reused for every request; setMap overwrites the same five keys each time.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * Page count ("pages") from the last successful response; load-more advances pageNum only
     * while pageNum is below this.
     */
    int currPage;
    String startTime, endTime;
    /**
     * Record count ("total") from the last response; getData compares it with the adapter's item
     * count to decide when loading ends.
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
        // Fetches the activity again because the dialog needs it, then starts the first load;
        // getData or showError closes the dialog.
        activity = getActivity();
        LoadingDialogUtil.creatDefault(activity).show();
        setMap();
    }

    void initViews() {

        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, 0,
                10, getResources().getColor(R.color.bg_color)));
        adapter = new WorkAdapter(R.layout.item_work_repair, activity, 3);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            startAty(WorkRepairDescActivity.class, intent);
        });
        // Example: total 23 with pageSize 10 gives 3 pages. After page 1, scrolling requests page
        // 2 (1 < 3), then page 3. At pageNum 3 the else branch ends loading.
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
        });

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

            // Page 1 replaces the list, as after a refresh or a new search; later pages append to
            // it.
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list, adapter, 211);
            } else {
                adapter.addData(jsonObjectList);
            }

            // With total 23, the third page brings the count to 23 and stops load-more; counts of
            // 10 or 20 leave it enabled.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

        }
        // The null check covers a response that arrives after unbind has cleared the view fields.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        // The dialog closes even when data was empty, so that branch never leaves it open.
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * Creates the fragment with the given number stored under "postion" in its arguments.
     */
    public static WorkFinishFragment newInstance(int num) {
        WorkFinishFragment fragment = new WorkFinishFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("postion", num);
        fragment.setArguments(bundle);
        return fragment;
    }

    //接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventRepairWork EventRepairWork) {
        // Reloads from the first page with the current keyword and dates.
        pageNum = 1;
        setMap();
    }

    //接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchRepair msgCountObj) {
        // The keyword and dates are stored even when the search targets another position, so this
        // list's next refresh or load-more uses them.
        keyWord = msgCountObj.kewWord == null ? "" : msgCountObj.kewWord;
        startTime = msgCountObj.startTime;
        endTime = msgCountObj.endTime;

        // Only a search for position 3 reloads this list at once.
        if (msgCountObj.postion == 3) {
            // Skips the dialog while the host activity is finishing.
            if (!activity.isFinishing()) {
                LoadingDialogUtil.creatDefault(activity).show();
            }
            pageNum = 1;
            setMap();
        }
    }


    /**
     * Pads the day strings to cover whole days: a start day S is sent as "S 00:00:00" and an end
     * day E as "E 23:59:59".
     */
    void setMap() {
        map.put("keyWord", keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        mPresenter.getData(map);
    }

    @Override
    public void showError(String error) {
        // A failed later page rolls pageNum back. For example, a failed page 2 returns it to 1, so
        // the next load-more asks for page 2 again; a failed first page leaves it at 1.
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
