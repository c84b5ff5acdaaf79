/*
 * Shows a paged, pull-to-refresh list of inspection records that the injected presenter fetches.
 * Every load goes through setMap. setMap writes the current keyword, page and date range into the
 * shared query map and asks the presenter for data. The presenter answers through getData or
 * showError. Refreshing, any EventXJ and a search event with postion 2 all restart at page 1.
 * Scrolling to the end raises pageNum until it reaches the page count from the last reply. The
 * date range starts from the fragment arguments and is replaced by each search event.
 */
package com.dratelix.rudez.npmarket.ui.polling;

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
import com.sytador.monitor.utils.event.EventSearchXJString;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingAcceptAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.mvp.contract.PollingFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.PollingFinishPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventXJ;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  巡检 完成
 *
 * */
@BindEventBus
public class PollingFinishFragment extends RxFragment<PollingFinishPresenter> implements PollingFragmentContract.View{

    /**
     * PollingFinishFragment_ViewBinding assigns both views and sets them back to null on unbind,
     * which is why the reply handlers check reFresh_layout for null before using it.
     */
    @BindView(R.id.reFresh_layout)                                      SwipeRefreshLayout reFresh_layout;
    @BindView(R.id.listView)                                            RecyclerView rv_list;

    PollingAcceptAdapter adapter;
    Activity activity;

    /**
     * Day strings only; setMap appends " 00:00:00" to the start and " 23:59:59" to the end so the
     * query covers both whole days.
     */
    String startTime;
    String endTime;

    /**
     * currPage holds the "pages" count from the last reply and bounds load-more; totalSize holds
     * "total" and decides when the load-more footer is marked ended.
     */
    int currPage;
    int totalSize;

    /**
     * 1-based page index sent to the server; getData checks pageNum == 1 to replace the list
     * instead of appending to it.
     */
    int pageNum = 1;
    int pageSize = 10;
    String keyWord = "";

    /**
     * One map serves every request; setMap overwrites all five keys each time, so no value from an
     * earlier query is left behind.
     */
    Map<String, Object> map = new HashMap();

    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_polling;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        activity = getActivity();

        // The arguments written by newInstance seed the date range before the first request.
        Bundle args = getArguments();
        if (args != null) {
            startTime = args.getString("startTime");
            endTime = args.getString("endTime");
        }

        // The adapter must exist before setMap runs, because the reply goes into it.
        initViews();

        setMap();
    }

    @Override
    protected void onLazyLoad() {
        // Closes any loading dialog first, then shows a new one unless the host activity is
        // finishing; getData or showError closes it again.
        activity = getActivity();
        LoadingDialogUtil.closeLoadingDialog();
        if(!activity.isFinishing()){
            LoadingDialogUtil.creatDefault(activity).show();
        }
    }

    /**
     * Any EventXJ reloads from page 1, including those PollingReceiveFragment posts after a
     * refresh or an accepted item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventXJ eventXJ) {
        pageNum = 1;
        setMap();
    }

    /**
     * The keyword and dates are stored on every search event, but only postion 2 reloads now; with
     * another postion the new filters wait for the next load, such as a pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchXJString msgCountObj) {
        keyWord = msgCountObj.kewWord;
        startTime = msgCountObj.startTime;
        endTime = msgCountObj.endTime;
        if(msgCountObj.postion == 2){
            pageNum = 1;
            setMap();
        }
    }

    /**
     * For example, with keyWord "" and pageNum 3 the map holds keyWord "", pageNum 3, pageSize 10
     * and both padded dates, and the presenter is asked for rows 21 to 30.
     */
    void setMap(){
        map.put("keyWord", keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");

        mPresenter.getData(map);
    }

    void initViews(){
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(
                activity, 0, 10, getResources().getColor(R.color.bg_color)));

        // Passes 2 to the adapter, while PollingReceiveFragment passes 0; the same numbers are the
        // postion values each search handler matches.
        adapter = new PollingAcceptAdapter(R.layout.item_polling_accept, activity, 2);
        rv_list.setAdapter(adapter);
        // Tapping a row opens PollingTaskDescActivity with that record's "id" as an extra.
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            startAty(PollingTaskDescActivity.class, intent);
        });

        // With pages 3 and pageNum 2, pageNum becomes 3 and that page is requested; at pageNum 3
        // nothing is requested and the footer is marked ended.
        adapter.setOnLoadMoreListener(() -> {
            if (pageNum < currPage) {
                pageNum++;
                setMap();
            }else{
                adapter.loadMoreEnd();
            }
        }, rv_list);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // Restarts at page 1; getData or showError stops the spinner.
        reFresh_layout.setOnRefreshListener(() -> {
            pageNum = 1;
            setMap();
        });
    }

    @Override
    public void getData(String result) {
        // An empty result leaves the list as it is; the spinner and the dialog are closed either way.
        if(!MiscUtil.empty(result)) {
            // "pages" and "total" are read from every reply, so a refresh also updates the
            // load-more bound.
            JSONObject jsonObject = JSONObject.parseObject(result);
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");

            JSONArray jsonArray = jsonObject.getJSONArray("records");
            // Re-serializes the records array to get a typed list the adapter accepts.
            List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);

            // Page 1 replaces the adapter's data and then calls setRvEmpty with 211; later pages
            // append.
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list, adapter, 211);
            } else {
                adapter.addData(jsonObjectList);
            }

            // With total 23 and pageSize 10, the third page brings the adapter to 23 rows and ends
            // load-more; before that the footer is reset for the next request.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        if(reFresh_layout != null)reFresh_layout.setRefreshing(false);
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * Puts the dates in the arguments Bundle, which Android keeps when it re-creates the fragment;
     * initEventAndData reads them back.
     */
    public static PollingFinishFragment newInstance(String startTime, String endTime) {
        PollingFinishFragment fragment = new PollingFinishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        // On failure the spinner and dialog close and setRvEmpty gets 404 instead of 211; pageNum
        // and the current rows are left as they were.
        if(reFresh_layout != null)reFresh_layout.setRefreshing(false);
        setRvEmpty(rv_list, adapter, 404);

        LoadingDialogUtil.closeLoadingDialog();
    }
}
