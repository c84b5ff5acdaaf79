/*
 * Shows a paged, pull-to-refresh list of inspection records and lets the user accept one. Loading
 * follows the same path as in PollingFinishFragment. setMap fills the shared query map and calls
 * the presenter. getData then replaces or appends rows depending on pageNum, and load-more stops
 * at the "pages" count. A type-click on a row opens a RepairsTipDialog. Confirming it passes the
 * row to postData, which sends the id through HttpUtilNew.inspect_receive. On success the list
 * reloads from page 1, and EventXJ, EventMsg and EventToDo are posted so other subscribers update.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytador.monitor.dialog.RepairsTipDialog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.sytador.monitor.utils.event.EventSearchXJString;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingAcceptAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.PollingFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.PollingReceivePresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventToDo;
import com.dratelix.rudez.npmarket.util.event.EventXJ;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  巡检 待接受 fragment
 *
 * */
@BindEventBus
public class PollingReceiveFragment extends RxFragment<PollingReceivePresenter> implements PollingFragmentContract.View{

    /**
     * PollingReceiveFragment_ViewBinding assigns both views and nulls them on unbind, hence the
     * null checks on reFresh_layout in the reply handlers.
     */
    @BindView(R.id.reFresh_layout)                                      SwipeRefreshLayout reFresh_layout;
    @BindView(R.id.listView)                                            RecyclerView rv_list;

    PollingAcceptAdapter adapter;
    Activity activity;

    /**
     * Day strings; setMap pads them to " 00:00:00" and " 23:59:59" so both whole days are
     * included.
     */
    String startTime;
    String endTime;

    /**
     * currPage is the "pages" value of the last reply and caps load-more; totalSize is "total" and
     * ends load-more once the adapter holds that many rows.
     */
    int currPage;
    int totalSize;

    String keyWord = "";
    /**
     * 1-based page index; every reset path sets it to 1 so getData replaces rather than appends.
     */
    int pageNum = 1;
    int pageSize = 10;

    /**
     * Shared query map whose five keys setMap rewrites before each request; postData uses its own
     * local map instead.
     */
    Map<String, Object> map = new HashMap();

    /**
     * Confirmation dialog for an accept; both of its callbacks set it back to null so a later tap
     * builds a new one.
     */
    RepairsTipDialog rsDialog;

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

        // Arguments written by newInstance seed the date range.
        Bundle args = getArguments();
        if (args != null) {
            startTime = args.getString("startTime");
            endTime = args.getString("endTime");
        }

        // Views and adapter must exist before the first setMap reply arrives.
        initViews();

        setMap();
    }

    @Override
    protected void onLazyLoad() {
        // Closes any open loading dialog and shows a new one unless the activity is finishing;
        // getData or showError closes it.
        activity = getActivity();
        LoadingDialogUtil.closeLoadingDialog();
        if(!activity.isFinishing()){
            LoadingDialogUtil.creatDefault(activity).show();
        }
    }

    /**
     * Any EventXJ reloads this list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventXJ eventXJ) {
        pageNum = 1;
        setMap();
    }

    /**
     * Filters are stored on every search event; only postion 0 shows the loading dialog and
     * reloads page 1, so other values take effect on the next load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchXJString msgCountObj) {
        keyWord = msgCountObj.kewWord;
        startTime = msgCountObj.startTime;
        endTime = msgCountObj.endTime;
        if(msgCountObj.postion == 0){
            if(!activity.isFinishing()){
                LoadingDialogUtil.creatDefault(activity).show();
            }
            pageNum = 1;
            setMap();
        }
    }

    /**
     * For example, after a search with keyWord "pump" the map holds keyWord "pump", pageNum 1,
     * pageSize 10 and both padded dates before the presenter call.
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

        // Passes 0 to the adapter, the same value the search handler matches on postion.
        adapter = new PollingAcceptAdapter(R.layout.item_polling_accept, activity, 0);
        rv_list.setAdapter(adapter);
        // The type argument is not examined; any type-click on a row opens the confirmation dialog
        // for that row's record.
        adapter.setOnClickItemTypeListener((jsonObject, postion, type) -> {
            if(rsDialog == null){
                rsDialog = new RepairsTipDialog(activity, "是否接收？", new CallbackTwo() {
                    @Override
                    public void onSelected(int typeId) {
                        // Clears the field, then hands the row's "id" and "messageId" to postData.
                        rsDialog = null;
                        postData(jsonObject.getString("id"), jsonObject.getString("messageId"));
                    }

                    @Override
                    public void onCancel(int typeId) {
                        rsDialog = null;
                    }
                });
            }
            rsDialog.show();
        });

        // A plain row click opens PollingTaskDescActivity with the record's "id" and
        // "isLeaderPost".
        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("isLeaderPost", jsonObject.getString("isLeaderPost"));
            startAty(PollingTaskDescActivity.class, intent);
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With pages 4 and pageNum 4 nothing more is requested and the footer is marked
                // ended; below that, the next page is fetched.
                if (pageNum < currPage) {
                    pageNum++;
                    setMap();
                }else{
                    adapter.loadMoreEnd();
                }
            }
        }, rv_list);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1, then posts EventXJ so every list subscribed to it, such as
                // PollingFinishFragment, reloads as well.
                pageNum = 1;
                setMap();

                EventBus.getDefault().post(new EventXJ());
            }
        });
    }

    @Override
    public void getData(String result) {
        if(!MiscUtil.empty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            // Both counts are refreshed on every reply, so the load-more bound follows the latest
            // query.
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");

            JSONArray jsonArray = jsonObject.getJSONArray("records");
            // Re-serializes the records array into a typed list for the adapter.
            List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);

            // Page 1 replaces the rows and then calls setRvEmpty with 211; later pages are
            // appended after the existing rows.
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list, adapter, 211);
            } else {
                adapter.addData(jsonObjectList);
            }

            // With total 15 and pageSize 10, the second page brings the count to 15 and ends
            // load-more; otherwise the footer is reset for another request.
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
     *  接受待办
     *
     * */
    void postData(String id, String messageId){
        // Only the id goes to the server; messageId is used only for the EventToDo posted on
        // success.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        HttpUtilNew.inspect_receive(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {

                // After a successful accept, shows a tip, reloads this list from page 1 and posts
                // EventXJ so other polling lists reload too.
                MiscUtil.tip(activity, "接收成功");
                pageNum = 1;
                setMap();
                EventBus.getDefault().post(new EventXJ());

                EventBus.getDefault().post(new EventMsg());
                // Posts EventMsg, then EventToDo with the accepted row's messageId and "1".
                EventBus.getDefault().post(new EventToDo(messageId, "1"));
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }


    /**
     * Stores the dates in the arguments Bundle, which Android keeps across fragment re-creation;
     * initEventAndData reads them.
     */
    public static PollingReceiveFragment newInstance(String startTime, String endTime) {
        PollingReceiveFragment fragment = new PollingReceiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        // On failure the spinner and dialog close and setRvEmpty gets 404; paging state and rows
        // are left unchanged.
        if(reFresh_layout != null)reFresh_layout.setRefreshing(false);
        setRvEmpty(rv_list, adapter, 404);

        LoadingDialogUtil.closeLoadingDialog();
    }
}
