/*
 * Shows the channel monitoring alarms that are not yet handled as a paged, selectable list, and
 * passes the chosen ids on to ChannelHandPostActivity for batch handling. setMap writes the
 * current page into a shared request map and asks the presenter for data. The presenter answers
 * through getData or showError, which replace or extend the adapter's list depending on pageNum.
 * Pull to refresh resets pageNum to 1, while scrolling to the end advances it as long as pages
 * remain. Any EventChannel received closes the screen.
 */
package com.dratelix.rudez.npmarket.ui.channelmonitor;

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
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.singleClick.SingleClick;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.channel.ChooseChannelAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.mvp.contract.ChannelMonitorContract;
import com.dratelix.rudez.npmarket.mvp.presenter.ChannelMonitorPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventChannel;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通道监控批量处理
 */
@BindEventBus
public class ChannelHandAllActivity extends RxActivity<ChannelMonitorPresenter> implements ChannelMonitorContract.View {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;

    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    @BindView(R.id.rc_list)
    RecyclerView rv_list;

    /**
     * Created in initViews; onClick reads its chooseList, so the confirm button relies on
     * initEventAndData having run first.
     */
    ChooseChannelAdapter adapter;

    @SingleClick
    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                // Nothing is opened when no alarm is selected; the user only sees a tip.
                if(adapter.chooseList.size()==0){
                    MiscUtil.tip(thisActivity,"没有选择报警点");
                    return;
                }
                Intent intent = new Intent();
                // The selected ids travel as one comma-joined string, which
                // ChannelHandPostActivity splits again on commas.
                intent.putExtra("ids",MiscUtil.listToStr(adapter.chooseList,","));
                startAty(ChannelHandPostActivity.class,intent);
                break;
        }
    }


    /**
     * ChannelHandPostActivity posts an EventChannel after a successful batch submit, so this list
     * closes too. The MAIN thread mode makes finish run on the UI thread whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventChannel msgCountObj) {
        finish();
    }

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel_monitor_hand_all;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "批量处理");
        initViews();
    }

    /**
     * Reused for every request; each setMap call overwrites the same three keys, so only pageNum
     * changes between pages.
     */
    Map<String, Object> map = new HashMap<>();
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Holds the server's page count ("pages"), not the current page; the load-more listener
     * compares pageNum against it.
     */
    int currPage;
    int totalSize;

    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        adapter=new ChooseChannelAdapter(R.layout.item_channel_monitor,0);
        rv_list.setAdapter(adapter);
        // With pages equal to 3, scrolling to the end asks for page 2 and then page 3. On the next
        // attempt pageNum is no longer below 3, so the adapter is told there is nothing more.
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

        setMap();
    }

    void setMap() {
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // The status filter is fixed, so the list only ever holds records marked not_handled.
        map.put("status","not_handled");

        mPresenter.getData(map);
    }

    @Override
    public void getData(String result) {
        // An empty result leaves the list and the loading dialog unchanged.
        if (reFresh_layout != null)
            reFresh_layout.setRefreshing(false);
        if (!MiscUtil.empty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);

            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");

            JSONArray jsonArray = jsonObject.getJSONArray("records");

            List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);

            // Page 1 replaces the list, which covers both the first load and pull to refresh;
            // later pages are appended.
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                this.setRvEmpty(rv_list,adapter,211);
            } else {
                adapter.addData(jsonObjectList);
            }

            // Loading stops once the adapter holds as many rows as the server's total. For
            // example, 25 rows at 10 per page ends after the third page's 5 rows are added.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    @Override
    public void showError(String msg) {
        if (reFresh_layout != null)
            reFresh_layout.setRefreshing(false);
        this.setRvEmpty(rv_list,adapter,211);
        // Rolling pageNum back means the next load-more retries the page that failed rather than
        // skipping it.
        if (pageNum > 1) {
            pageNum--;
            adapter.loadMoreFail();
        }
        LoadingDialogUtil.closeLoadingDialog();
    }
}
