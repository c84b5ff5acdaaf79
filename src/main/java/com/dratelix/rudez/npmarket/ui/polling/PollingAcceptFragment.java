/*
 * Shows one tab of the polling screen as a paged list of records loaded through
 * PollingAcceptPresenter, with pull-to-refresh, load-more, row clicks that open a detail screen
 * and a scan action on each row. Every request goes through setMap, which writes keyword, page and
 * date range into the shared map before calling the presenter, and the presenter answers through
 * getData or showError. pageNum, currPage and totalSize carry the paging state from one request to
 * the next, and EventBus events from PollingActivity change the search terms or force a reload
 * from page 1. A row scan asks for camera permission, scans a code, posts it with the row id and
 * opens one of two screens based on the returned object category.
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
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingAcceptAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.PollingAcceptFragmentContract;
import com.dratelix.rudez.npmarket.mvp.presenter.PollingAcceptPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventXJ;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;
import com.king.zxing.activity.QRCodeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PollingAcceptFragment extends RxFragment<PollingAcceptPresenter> implements PollingAcceptFragmentContract.View {


    @BindView(R.id.listView)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;
    /**
     * currPage holds the page count ("pages") of the last response and totalSize its record total;
     * the load-more listener and getData compare against them.
     */
    int totalSize, currPage;
    PollingAcceptAdapter adapter;
    /**
     * pageNum starts at 1 and goes back to 1 on refresh, on EventXJ and on a search aimed at this
     * tab; only load-more increases it.
     */
    int pageNum = 1;
    int pageSize = 10;
    Activity activity;
    /**
     * startTime and endTime are day strings taken from the arguments or from EventSearchXJString;
     * setMap appends clock times to them.
     */
    String keyWord = "", startTime, endTime;
    /**
     * The same map is reused for every request; setMap overwrites all five keys each time, so no
     * value from an earlier call is left behind.
     */
    Map<String, Object> map = new HashMap<>();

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
        // The date range is read before setMap runs, because setMap builds the first request from
        // it.
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
        }
        // initViews must come before setMap, because getData uses the adapter that initViews
        // creates.
        initViews();
        setMap();
    }

    @Override
    protected void onLazyLoad() {
        // Closes any loading dialog still showing before opening a new one, and shows nothing when
        // the activity is finishing.
        activity = getActivity();
        LoadingDialogUtil.closeLoadingDialog();
        if (!activity.isFinishing()) {
            LoadingDialogUtil.creatDefault(activity).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventXJ eventXJ) {
        // Reloads from page 1; this fragment posts EventXJ itself on pull-to-refresh, and
        // PollingActivity also listens for it to reload the tab counts.
        pageNum = 1;
        setMap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventSearchXJString msgCountObj) {
        // The search terms are stored whatever the tab, but only postion 1, this fragment's index
        // in PollingActivity's pager, triggers a reload; terms sent for other tabs are kept and
        // used by the next request.
        keyWord = msgCountObj.kewWord;
        startTime = msgCountObj.startTime;
        endTime = msgCountObj.endTime;
        if (msgCountObj.postion == 1) {
            pageNum = 1;
            setMap();
        }
    }

    void setMap() {
        // startTime gets " 00:00:00" and endTime " 23:59:59", so both end days are covered in
        // full.
        map.put("keyWord", keyWord);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("startTime", startTime + " 00:00:00");
        map.put("endTime", endTime + " 23:59:59");
        // The presenter answers through getData on success or showError on failure.
        mPresenter.getData(map);
    }

    void initViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_list.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        adapter = new PollingAcceptAdapter(R.layout.item_polling_accept, activity, 1);
        rv_list.setAdapter(adapter);
        // The type click starts a camera scan tied to the row's id; the type value itself is not
        // checked.
        adapter.setOnClickItemTypeListener((jsonObject, postio, type) -> turnScan(jsonObject.getString("id")));

        adapter.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            intent.putExtra("isLeaderPost", jsonObject.getString("isLeaderPost"));
            startAty(PollingTaskDescActivity.class, intent);
        });

        adapter.setOnLoadMoreListener(() -> {
            // Example: with pages = 3 and pageNum = 2, page 3 is loaded; on the next scroll to the
            // end pageNum 3 is not below 3, so the footer shows the end of the list.
            if (pageNum < currPage) {
                pageNum += 1;
                setMap();
            } else {
                adapter.loadMoreEnd();
            }
        },rv_list);

        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(() -> {
            pageNum = 1;
            setMap();
            // This post also makes PollingActivity reload its tab counts.
            EventBus.getDefault().post(new EventXJ());
        });
    }

    void turnScan(String recordId) {
        ZbPermission.needPermission(this, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                // A null scan result shows a tip instead of sending a request, and the type
                // callback is ignored.
                QRCodeActivity.doScanForResult(activity, 1, (success, result) -> {
                    if (result != null) {
                        getPoint(result, recordId);
                    } else {
                        MiscUtil.tip(activity, "没有扫到任何结果");
                    }
                }, typeId -> {
                });
            }

            @Override
            public void permissionFail(int requestCode) {
                MiscUtil.tip(activity, "授予拍照权限失败");
            }
        });
    }

    void getPoint(String code, String recordId) {
        LoadingDialogUtil.creatDefault(activity).show();
        HttpUtilNew.scan_point(code, recordId, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // Nothing happens unless both the row id and the response are non-empty.
                if (!(MiscUtil.empty(recordId)) && !(MiscUtil.empty(result))) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    Intent intent = new Intent();
                    // defaultObjectInfo.objectCategory picks the screen: "gear" opens the stall
                    // screen with the qrcodeId from pointWithTaskInfo, and any other value opens
                    // the polling screen with the whole response.
                    String objectCategory = jsonObject.getJSONObject("defaultObjectInfo").getString("objectCategory");
                    if ("gear".equals(objectCategory)) {
                        JSONObject fg = jsonObject.getJSONObject("pointWithTaskInfo");
                        intent.putExtra("qrcodeId",fg.getString("qrcodeId"));
                        intent.putExtra("recordId", recordId);
                        startAty(PollingTaskPollingStallActivity.class, intent);
                    } else {
                        intent.putExtra("recordId", recordId);
                        intent.putExtra("json", result);
                        startAty(PollingTaskPollingActivity.class, intent);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }


    /**
     * An empty result leaves the list as it is. Page 1 replaces the list and sets the empty view,
     * and later pages append. Either way the spinner and the loading dialog are closed.
     */
    @Override
    public void getData(String result) {
        if (!MiscUtil.empty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            // The "pages" value feeds the load-more check and "total" feeds the end-of-list check
            // below.
            currPage = jsonObject.getInteger("pages");
            totalSize = jsonObject.getInteger("total");
            JSONArray jsonArray = jsonObject.getJSONArray("records");
            // Round-trips the array through JSON text to get the typed List<JSONObject> that the
            // adapter accepts.
            List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
            if (pageNum == 1) {
                adapter.setNewData(jsonObjectList);
                setRvEmpty(rv_list, adapter, 211);
            } else {
                adapter.addData(jsonObjectList);
            }
            // Example: with a total of 25 and pages of 10, the list holds 10, then 20, then 25
            // rows; only after the third page do the counts match and load-more end.
            if (totalSize == adapter.getData().size()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // The refresh layout is null once the view bindings are cleared, so it is checked before
        // use.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        LoadingDialogUtil.closeLoadingDialog();
    }

    /**
     * initEventAndData reads these arguments back; PollingActivity creates this fragment with its
     * default range.
     */
    public static PollingAcceptFragment newInstance(String startTime, String endTime) {
        PollingAcceptFragment fragment = new PollingAcceptFragment();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String msg) {
        // A failure clears the spinner and dialog just as a success does, and puts the list into
        // its empty state through setRvEmpty without touching the data.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }
        setRvEmpty(rv_list, adapter, 404);
        LoadingDialogUtil.closeLoadingDialog();
    }
}
