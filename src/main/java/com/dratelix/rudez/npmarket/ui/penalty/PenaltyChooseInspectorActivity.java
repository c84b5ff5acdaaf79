/*
 * Shows a paged list of check records from HttpUtilNew.care_check_record_page, searchable by car
 * number, and returns the first entry of the adapter's chooseList as the activity result.
 * initEventAndData seeds chooseUser from incoming "id"/"name" extras, wires the search box, builds
 * the adapter in setAdapter and loads page 1. Search, pull-to-refresh, load-more and the response
 * callback all share pageNum, currPage, totalSize and keyWord; resetting pageNum to 1 makes the
 * callback replace the list instead of appending. Tapping tv_ok returns id and name in a bundle
 * under "userMap" with result code 101 and finishes.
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
import com.dratelix.rudez.npmarket.adapter.inspector.InspectorSelectAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PenaltyChooseInspectorActivity extends BaseActivity {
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

    /**
     * pageNum is the page last requested, starting at 1; each request asks for pageSize = 10 rows.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * currPage is filled from the response's "pages" value, so it holds the total page count, not
     * the current page.
     */
    int currPage;
    //一共多少条任务
    int totalSize;

    InspectorSelectAdapter userAdapter;
    /**
     * Becomes the adapter's chooseList in setAdapter as the same object, so a preselected entry
     * from the extras is in place before the first load.
     */
    List<ChooseTask> chooseUser=new ArrayList<>();
    String keyWord="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_user;
    }
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle= getIntent().getExtras();
        // Seeds only when a non-empty id arrives; name is copied as given and may be null.
        if (bundle!=null&&!MiscUtil.empty(bundle.getString("id"))){
            ChooseTask chooseTask=new ChooseTask();
            chooseTask.setID(bundle.getString("id"));
            chooseTask.setName(bundle.getString("name"));
            chooseUser.add(chooseTask);
        }
        setToolBar(view_toolbar,"");
        // A search runs on the IME send action or the Enter key. A null event is treated as
        // key-up, so a soft-keyboard send searches once. Hardware Enter produces down and up
        // events; only up searches, though both are reported as handled.
        et_search.setOnEditorActionListener((view, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    case KeyEvent.ACTION_UP:
                        MiscUtil.hideKeyboard(thisActivity);
                        keyWord=et_search.getText().toString();
                        // Returning to page 1 makes the callback replace the list with the new
                        // results.
                        pageNum=1;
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





    void setAdapter(){
        rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));
        rv_list.addItemDecoration(new RecycleViewDivider(thisActivity, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_color)));
        userAdapter=new InspectorSelectAdapter(R.layout.item_inspector_select,thisActivity);
        rv_list.setAdapter(userAdapter);
        // Load-more stops when pageNum reaches the page count. With "pages" = 2, the list loads
        // page 2 once and the next scroll calls loadMoreEnd without a request.
        userAdapter.setOnLoadMoreListener(()->{
            if (pageNum<currPage){
                pageNum++;
                getData();
            }else {
                userAdapter.loadMoreEnd();
            }
        },rv_list);
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // Refresh keeps the current keyWord and reloads from page 1.
        reFresh_layout.setOnRefreshListener(()->{
            pageNum=1;
            getData();
        });




        // Must follow the adapter's creation, since it swaps the adapter's chooseList for
        // chooseUser.
        userAdapter.chooseList = chooseUser;

    }

    void getData(){
        Map<String,Object> map=new HashMap<>();
        // The search text is sent as carNo, and a null keyWord is sent as an empty string.
        map.put("carNo",keyWord==null?"":keyWord);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);

        //查询条件
        map.put("handleStatus","checkHandleStatus_complete");
        // The fixed filters are sent with every page and every search, so only the carNo value and
        // the page change between requests.
        map.put("checkTypeCode","careCheckType_report");
        map.put("abolishFlag","false");
        // Indexed order keys ask for descending order by id, so later ids come first in the list.
        map.put("orders[0].column","id");
        map.put("orders[0].asc",false);



        HttpUtilNew.care_check_record_page(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject= JSONObject.parseObject(result);

                currPage=jsonObject.getInteger("pages");
                totalSize=jsonObject.getInteger("total");


                JSONArray jsonArray=jsonObject.getJSONArray("records");
                List<JSONObject> jsonObjectList= JSONArray.parseArray(jsonArray.toJSONString(),JSONObject.class);

                // Page 1 replaces the data and sets the empty-state view; later pages are
                // appended.
                if (pageNum==1){
                    userAdapter.setNewData(jsonObjectList);
                    setRvEmpty(rv_list,userAdapter,211);
                }else {
                    userAdapter.addData(jsonObjectList);
                }


                // Paging ends once the loaded row count equals the server total. For example,
                // total 15 with pages of 10 and 5 reaches 15 after page 2, so loadMoreEnd is
                // called.
                if (totalSize==userAdapter.getData().size()){
                    userAdapter.loadMoreEnd();
                }else {
                    userAdapter.loadMoreComplete();
                }

                if (reFresh_layout!=null){
                    reFresh_layout.setRefreshing(false);
                }
                LoadingDialogUtil.closeLoadingDialog();

            }

            @Override
            public void onFailure(String error) {
                // A failed later page rolls pageNum back so the next load-more retries that page.
                // A failure on page 1 leaves the list unchanged.
                if (pageNum>1){
                    pageNum--;
                    userAdapter.loadMoreFail();
                }
                if (reFresh_layout!=null){
                    reFresh_layout.setRefreshing(false);
                }
                LoadingDialogUtil.closeLoadingDialog();

            }
        });
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        int i = v.getId();
        switch (i) {
            case R.id.tv_ok:
                // With nothing chosen the click is ignored and the activity stays open.
                if (userAdapter.chooseList.isEmpty()) {
                    break;
                }
                Intent in = new Intent();
                Bundle b = new Bundle();
                b.putString("id", userAdapter.chooseList.get(0).getID());
                b.putString("name", userAdapter.chooseList.get(0).getName());
                in.putExtra("userMap", b);
                // Result code 101 tells the caller this result came from the inspector picker; the
                // bundle keys match PenaltyChooseActivity's.
                thisActivity.setResult(101, in);
                thisActivity.finish();
                break;
        }
    }
}
