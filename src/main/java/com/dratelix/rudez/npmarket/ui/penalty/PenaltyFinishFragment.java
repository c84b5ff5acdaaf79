/*
 * Shows a paged, pull-to-refresh list of penalty records requested with punishStatus 1, fetched
 * through PenaltyPresenter and drawn by PenaltyAdapter. Every request reuses one shared map that
 * setMap rewrites from keyWord and pageNum. An EventPenalty, a matching EventPenaltySearch or a
 * swipe refresh restarts at page 1, while load-more steps pageNum forward. The presenter answers
 * through getData, which replaces or appends rows and settles the load-more state, or through
 * showError, which rolls the page back.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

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
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.penalty.PenaltyAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.mvp.contract.PenaltyContract;
import com.dratelix.rudez.npmarket.mvp.presenter.PenaltyPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventPenalty;
import com.dratelix.rudez.npmarket.util.event.EventPenaltySearch;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PenaltyFinishFragment extends RxFragment<PenaltyPresenter> implements PenaltyContract.View {

    /**
     * Set from getActivity in both initEventAndData and onLazyLoad; used as the context for the
     * views, the adapter and the loading dialog.
     */
    Activity activity;
    @BindView(R.id.listView)
    RecyclerView rv_list;
    PenaltyAdapter adapter;
    /**
     * currPage holds the response's "pages" value, which is the page count, and bounds load-more;
     * totalSize holds "total" and is compared with the adapter's row count.
     */
    int totalSize, currPage;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    String keyWord = "";
    int pageNum = 1, pageSize = 10;
    /**
     * One map serves every request; setMap rewrites all four keys each time, so no value from an
     * earlier page survives.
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
        // Only refreshes the activity reference and sends no request, so the list first fills on
        // an EventPenalty, a matching search or a swipe refresh.
        activity = getActivity();
    }

    void setMap() {
        // A null keyword is sent as an empty string.
        map.put("punishObjectName", keyWord == null ? "" : keyWord);
        map.put("punishStatus", 1);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPenalty msgCountObj) {
        pageNum = 1;
        setMap();
        mPresenter.getData(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventPenaltySearch msgCountObj) {
        // The keyword is stored even when postion is not 1, so a search aimed at another tab still
        // filters this tab's next refresh or page load.
        keyWord = msgCountObj.kewWord;
        if (msgCountObj.postion == 1) {
            // The dialog opened here is closed by getData or showError.
            if (!activity.isFinishing()) {
                LoadingDialogUtil.creatDefault(activity).show();
            }
            pageNum = 1;
            setMap();
            mPresenter.getData(map);
        }
    }

    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        adapter = new PenaltyAdapter(R.layout.item_penalty, activity, 1);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            startAty(PenaltyDescActivity.class, intent);
        });
        adapter.setOnLoadMoreListener(() -> {
            // With 23 records and 10 per page, pages is 3: from pageNum 2 this loads page 3, and
            // at pageNum 3 it ends load-more instead.
            if (pageNum < currPage) {
                pageNum++;
                setMap();
                mPresenter.getData(map);
            } else {
                adapter.loadMoreEnd();
            }
        }, rv_list);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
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
    public void getData(String result) {
        JSONObject jsonObject = JSONObject.parseObject(result);
        currPage = jsonObject.getInteger("pages");
        totalSize = jsonObject.getInteger("total");
        JSONArray jsonArray = jsonObject.getJSONArray("records");
        // The records array is serialized again and parsed back as a list of JSONObject for the
        // adapter.
        List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
        // Page 1 replaces the list, so a refresh or new search drops the old rows; later pages
        // append.
        if (pageNum == 1) {
            adapter.setNewData(jsonObjectList);
            setRvEmpty(rv_list, adapter, 211);
        } else {
            adapter.addData(jsonObjectList);
        }
        // Load-more ends once every record is shown; in the 23-record example, 10 + 10 + 3 rows
        // reach 23 on page 3.
        if (totalSize == adapter.getData().size()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    public static PenaltyFinishFragment newInstance() {
        PenaltyFinishFragment fragment = new PenaltyFinishFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        // Undoes the pageNum++ from load-more, so the next scroll retries the same page; a failed
        // page-1 load leaves pageNum at 1.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        // The empty view is set with code 404 after any failure, whether it was a refresh or a
        // page load.
        setRvEmpty(rv_list, adapter, 404);
        LoadingDialogUtil.closeLoadingDialog();
    }
}
