/*
 * Lists work-flow instances page by page (query type 1, ten per page), filters them by a typed
 * keyword, shows how many rows are chosen out of those loaded, and sends every chosen instance to
 * a bulk audit. initDatas fetches a page, and its onSuccess only stores that page's rows in listp.
 * onFinished then replaces the adapter's rows on a refresh or appends them on a load-more, so both
 * callbacks share listp, page and refresh. Pull-to-refresh, search and load-more each set page and
 * refresh before calling initDatas. A successful audit posts EventWork and shows the result counts
 * in a dialog that closes the screen.
 */
package com.sytador.monitor.activity.work;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.adapter.WorkCheckAdapter;
import com.sytador.monitor.dialog.WorkCheckDialog;
import com.sytador.monitor.dto.res.WorkList;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.event.EventWork;
import com.sytador.monitor.utils.listener.Callback;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.singleClick.SingleClick;
import com.sytador.monitor.widget.xlist.EditTextClear;
import com.sytador.monitor.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 流程审核
 */
public class WorkCheckActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    TextView tv_no, tv_ok, tv_count;
    LinearLayout ll_no_data;
    XListView xListView;
    WorkCheckAdapter adapter;
    /**
     * page is 1-based; size is both the rows asked for per request and the threshold that decides
     * whether more can be loaded.
     */
    int page = 1, size = 10;
    EditTextClear etSearch;
    String keyWord;
    /**
     * true means the next result replaces the list and false means it is appended; it also decides
     * whether a failed page rolls page back.
     */
    volatile boolean refresh = true;
    List<WorkList> listp = new ArrayList<>();
    WorkCheckDialog workCheckDialog;
    Toolbar view_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_check);

        view_toolbar = (Toolbar) this.findViewById(R.id.view_toolbar);
        setToolBar(view_toolbar, "");
        tv_no = (TextView) this.findViewById(R.id.tv_no);
        tv_count = (TextView) this.findViewById(R.id.tv_count);
        tv_ok = (TextView) this.findViewById(R.id.tv_ok);
        adapter = new WorkCheckAdapter(this);
        xListView = (XListView) this.findViewById(R.id.listView);
        ll_no_data = (LinearLayout) this.findViewById(R.id.ll_no_data);
        etSearch = (EditTextClear) this.findViewById(R.id.et_search);
        etSearch.setHint("搜索工单名称");
        xListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Recounts after each tap, e.g. 3 chosen of 10 loaded shows "共计3/10条" with the 3
                // in green.
                tv_count.setText(Html.fromHtml("共计<font color='#23C993'>" + adapter.getChooseData().size() + "</font>/" + adapter.getData().size() + "条"));
            }
        });
        xListView.setXListViewListener(this);
        tv_ok.setOnClickListener(this);
        search();

        LoadingUtil.creatDefault(activity).show();
        initDatas();
    }

    void search() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean flag = false;
                // A search runs on the IME send action or on the Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // IME actions may arrive without a key event
                    switch (event != null ? event.getAction() : KeyEvent.ACTION_UP) {
                        // Enter fires both a down and an up event, and both are consumed, but only
                        // the up event restarts the query from page 1.
                        case KeyEvent.ACTION_UP:
                            keyWord = v.getText().toString().trim();
                            page = 1;
                            refresh = true;
                            initDatas();
                            break;
                    }
                    flag = true;
                }
                return flag;
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_ok:
                postData();
                break;
        }
    }

    void initDatas() {

        Map<String, String> params = new HashMap<>();
        // keyWord is null until the first search.
        params.put("type", "1");
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("keyWord", keyWord);
        Xutils.getInstance().get(activity, "/WF_WorkFlow/GetInstanceList", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        JSONArray resultMap = (JSONArray) jsonObject.get("data");
                        if (!MiscUtil.empty(resultMap)) {
                            // listp holds only this page's rows (an empty page leaves it empty).
                            listp = (List) JSONArray.parseArray(resultMap.toJSONString(), WorkList.class);
                            if (listp.size() > 0) {
                                ll_no_data.setVisibility(View.GONE);
                                // The first page with rows clears the old rows before onFinished
                                // fills the list again.
                                if (page == 1) {
                                    adapter.getData().clear();
                                }
                            }
                        } else {
                            // An empty page leaves listp empty; on page 1 it also clears the list
                            // and shows the no-data view.
                            listp = new ArrayList<>();
                            if (page == 1) {
                                adapter.getData().clear();
                                ll_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A response with success other than "true" adds no rows and shows the
                        // no-data view.
                        dropFailedPage();
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    dropFailedPage();
                    LoadingUtil.closeLoadingDialog();
                    ll_no_data.setVisibility(View.VISIBLE);
                    tv_no.setText("啊噢~网络无法链接");
                }
            }

            @Override
            public void onFail(String result) {
                dropFailedPage();
                LoadingUtil.closeLoadingDialog();
                ll_no_data.setVisibility(View.VISIBLE);
                tv_no.setText("啊噢~网络无法链接");
            }

            @Override
            public void onFinished() {
                LoadingUtil.closeLoadingDialog();
                // Runs after success or failure. A refresh gives the same rows as both data and
                // chosen data; a load-more adds them to both.
                if (refresh){
                    adapter.setData(listp);
                    adapter.setChooseData(listp);
                }else {
                    adapter.addChooseData(listp);
                    adapter.addData(listp);
                }
                tv_count.setText(Html.fromHtml("共计<font color='#23C993'>" + adapter.getChooseData().size() + "</font>/" + adapter.getData().size() + "条"));

                // A short page, e.g. 7 rows when size is 10, turns load-more off; a full page of
                // 10 turns it on.
                if (listp.size() < size) {
                    xListView.setPullLoadEnable(false);
                } else {
                    if (page == 1 && size == 0) {
                        xListView.setPullLoadEnable(false);
                    } else {
                        xListView.setPullLoadEnable(true);
                    }
                }
                // Ends the pull animation and stamps the current time.
                xListView.loadComplete(MiscUtil.formatDate(System.currentTimeMillis()));
            }
        });
    }

    /**
     * 工单处理
     */
    void postData() {

        // Collects the IDs of the chosen rows and sends them as a JSON array body.
        List<String> list = new ArrayList<>();
        for (WorkList workList : adapter.getChooseData()) {
            list.add(workList.getId());
        }
        if (adapter.getChooseData().size() == 0) {
            MiscUtil.tip(activity, "没有可处理工单");
        } else {
            LoadingUtil.creatDefault(activity, "请耐心等待一下").show();
            Xutils.getInstance().postNoParam(activity, "/WF_WorkFlow/AllAudit", JSONArray.toJSONString(list), new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                        String success = jsonObject.getString("success");
                        if ("true".equals(success)) {
                            EventBus.getDefault().post(new EventWork());
                            // The data.ok text is split at ":" and the second part at "/", e.g.
                            // "a:5/8" passes "5" and "8" to the dialog.
                            String[] all = jsonObject.getJSONObject("data").getString("ok").split(":");
                            // The dialog is built and shown only once; confirming it closes the
                            // screen.
                            if (workCheckDialog == null) {
                                workCheckDialog = new WorkCheckDialog(activity, all[1].split("/")[0], all[1].split("/")[1], new Callback() {
                                    @Override
                                    public void onSelected(int typeId) {
                                        finish();
                                    }
                                });
                                workCheckDialog.show();
                            }
                        } else {
                            // A rejected audit shows errmsg and closes the screen.
                            MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                            finish();
                        }
                    } catch (JSONException e) {
                        // A response that cannot be parsed only closes the loading dialog.
                        LoadingUtil.closeLoadingDialog();
                    }
                }

                @Override
                public void onFail(String result) {
                    LoadingUtil.closeLoadingDialog();
                }

                @Override
                public void onFinished() {
                    LoadingUtil.closeLoadingDialog();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Clears shown and pending rows and disables load-more until the first page comes back.
        adapter.clear();
        listp.clear();
        xListView.setPullLoadEnable(false);
        page = 1;
        refresh=true;
        initDatas();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page and appends it; a failed request rolls page back.
        page++;
        refresh=false;
        initDatas();
    }

    /**
     * A page that failed adds no rows, and a failed next page is asked for again on the next pull.
     */
    private void dropFailedPage() {
        listp = new ArrayList<>();
        if (!refresh) page--;
    }
}
