/*
 * Lets the user pick one record from a paged server list of inspection records and returns that
 * pick to the caller. initEventAndData seeds chooseUser from the "id" and "name" extras and wires
 * search. setAdapter then hooks pull-to-refresh and load-more. All three paths call getData, which
 * reads pageNum and keyWord at call time and fills userAdapter. The adapter keeps its selection in
 * chooseList, the same list object as chooseUser, and the OK tap returns its first entry with
 * result code 101.
 */
package com.dratelix.rudez.npmarket.ui.penalty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.model.ChooseTask;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.widget.xlist.EditTextClear;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingSelectAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PenaltyChoosePollingActivity extends BaseActivity{
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.et_search)
    EditTextClear et_search;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.reFresh_layout)
    SwipeRefreshLayout reFresh_layout;

    PollingSelectAdapter userAdapter;


    /**
     * pageNum is the page last requested, starting at 1. Search and refresh reset it to 1 so the
     * reply replaces the list instead of appending to it.
     */
    int pageNum=1;
    int pageSize=10;
    /**
     * currPage holds the response's pages value, the page count, and load-more stops once pageNum
     * reaches it. totalSize holds the total record count. Example: 25 records with pageSize 10
     * give 3 pages.
     */
    int currPage, totalSize;
    /**
     * Starts with at most the one preselected entry from the intent; setAdapter hands this same
     * list to the adapter.
     */
    List<ChooseTask> chooseUser=new ArrayList<>();
    String keyWord="";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_user;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            if(!MiscUtil.empty(bundle.getString("id"))){
                ChooseTask choose=new ChooseTask();
                choose.setID(bundle.getString("id"));
                choose.setName(bundle.getString("name"));
                chooseUser.add(choose);
            }
        }
        setToolBar(view_toolbar, "");
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // the soft keyboard's send action arrives without a key event
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    // Only key-up triggers the search, so a hardware Enter press, which delivers
                    // both down and up, searches once; the down event is still consumed.
                    case KeyEvent.ACTION_UP:
                        MiscUtil.hideKeyboard(thisActivity);
                        keyWord=et_search.getText().toString();
                        pageNum = 1;
                        getData();
                        break;
                    default:
                        break;
                }
                handled = true;
            }
            return handled;
        });
        setAdapter();
        getData();
    }

    /**
     * Wires the list, paging and refresh, and must run before the first getData, whose callback
     * uses userAdapter.
     */
    void setAdapter(){
        rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));// 纵向
        rv_list.addItemDecoration(new RecycleViewDivider(thisActivity, 0, 10,
                getResources().getColor(R.color.bg_color)));

        userAdapter=new PollingSelectAdapter(R.layout.item_polling_select,thisActivity);
        rv_list.setAdapter(userAdapter);
        // Example with 3 pages: after page 3 loads, pageNum 3 is not below currPage 3, so the
        // adapter is told there is nothing more.
        userAdapter.setOnLoadMoreListener(() -> {
            if (pageNum < currPage) {
                pageNum++;
                getData();
            } else {
                userAdapter.loadMoreEnd();
            }
        }, rv_list);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        reFresh_layout.setOnRefreshListener(() -> {
            pageNum = 1;
            getData();
        });


        // Sharing the list lets the adapter show the intent's preselection and lets onClick read
        // the current pick.
        userAdapter.chooseList=chooseUser;
    }
    void getData() {
        Map<String,Object> map=new HashMap<>();
        map.put("keyWord",keyWord);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        // Asks only for records addressed to the logged-in user with the completed status, newest
        // id first.
        map.put("receiveId",PrefsHelper.getInstance().getUserId());
        map.put("inspectStatus","inspectRecordStatus_complete");
        map.put("orders[0].column","id");
        map.put("orders[0].asc",false);
        HttpUtilNew.inspect_record(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                // Both pages and total are unboxed into int fields, so the response must carry
                // them.
                currPage = jsonObject.getInteger("pages");
                totalSize = jsonObject.getInteger("total");
                JSONArray jsonArray = jsonObject.getJSONArray("records");
                List<JSONObject> goods = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
                if (pageNum == 1) {
                    userAdapter.setNewData(goods);
                    setRvEmpty(rv_list,userAdapter,211);
                } else {
                    userAdapter.addData(goods);
                }
                // Comparing the adapter's row count with total also ends paging once everything is
                // shown. For example, 20 records end after page 2.
                if (totalSize == userAdapter.getData().size()) {
                    userAdapter.loadMoreEnd();
                } else {
                    userAdapter.loadMoreComplete();
                }
                // The null check covers a reply arriving after unbind has cleared the bound views.
                if (reFresh_layout != null) reFresh_layout.setRefreshing(false);
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onFailure(String error) {
                // Stepping pageNum back makes the next load-more request the same page again: a
                // failed page 2 leaves pageNum at 1, and the retry raises it to 2.
                if (pageNum > 1) {
                    pageNum--;
                    userAdapter.loadMoreFail();
                }
                if (reFresh_layout != null) reFresh_layout.setRefreshing(false);
                LoadingDialogUtil.closeLoadingDialog();
            }
        });

    }

    @OnClick(R.id.tv_ok)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                    Intent in = new Intent();
                    Bundle b = new Bundle();
                    // Only the first entry of chooseList is returned. With no entry, the tap is
                    // ignored.
                    if (userAdapter.chooseList.isEmpty()) break;
                    b.putString("id", userAdapter.chooseList.get(0).getID());
                    b.putString("name", userAdapter.chooseList.get(0).getName());
                    in.putExtra("userMap", b);
                    // Callers read the chosen id and name from the "userMap" bundle extra.
                    thisActivity.setResult(101, in);
                    thisActivity.finish();
                break;
            default:
                break;
        }
    }
}
