/*
 * Shows a paged, searchable device list, limited to the areaId from the launch extras when one is
 * given, and forwards one entry to PollingScanPollingRelationActivity. getData fetches one page of
 * device_list for the current keyword, area and page; page 1 replaces the list, and later pages
 * requested by load-more are appended. Any search edit or send action restarts from page 1. The
 * confirm button hands the first entry of the adapter's dataLists to turnActivity, which
 * repackages its fields and closes this screen.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingChooseObjectNewAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PollingChooseObjectNewActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;

    @BindView(R.id.et_search)
    EditText_Clear et_search;

    @BindView(R.id.rc_list)
    RecyclerView rc_list;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    PollingChooseObjectNewAdapter adapter;

    /**
     * pageNum is the page last requested and starts at 1; pageSize is fixed at 10 rows.
     */
    int pageNum = 1;
    int pageSize = 10;

    String searchKey = "";
    String areaId;

    /**
     * currPage holds the response's pages count and totalSize its total record count. dataRequest
     * counts getData calls so only the newest response is applied.
     */
    int currPage;
    int totalSize;
    int dataRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_choose_object_new;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null) {
            areaId=bundle.getString("areaId");
        }
        setToolBar(view_toolbar, "");
        et_search.setHint("根据名称进行搜索");


        rc_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PollingChooseObjectNewAdapter(R.layout.item_polling_choose_object_new, this);
        rc_list.setAdapter(adapter);

        // The next page is requested only while pageNum is below the page count. Example: with
        // pages = 3, two load-more calls fetch pages 2 and 3, and the third ends loading.
        adapter.setOnLoadMoreListener(() -> {
            if (pageNum < currPage) {
                pageNum++;
                getData();
            } else {
                adapter.loadMoreEnd();
            }
        }, rc_list);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the box, resets to page 1 and reloads, so an
                // empty search shows the area's full list again.
                searchKey = s.toString().trim();
                if(!TextUtils.isEmpty(searchKey)) {
                    pageNum=1;
                    getData();
                } else {
                    pageNum=1;
                    getData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Reloads page 1 once per press: a null soft-keyboard event counts as key-up, and a
        // hardware Enter is consumed on key-down without a request.
        et_search.setOnEditorActionListener(( v,  actionId,  event)->{
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                    case KeyEvent.ACTION_UP:
                        searchKey = v.getText().toString()
                                .trim();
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
        getData();
    }


    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Only the first entry is forwarded; with none, the tap does nothing.
                if (adapter.dataLists.size()!=0) {
                    turnActivity(adapter.dataLists.get(0));
                }
            break;

        }
    }


    /**
     * code goes in its own extra, and the rest goes in a JSON string with renamed keys: areaAdress
     * becomes addrDetail, name becomes inspectObjectName, departMentName becomes manageDeptName,
     * and objectCategory is always asset.
     */
    void turnActivity(JSONObject jsonObject){
        Intent intent=new Intent();
        intent.putExtra("code",jsonObject.getString("code"));
        JSONObject json = new JSONObject();
        json.put("id",jsonObject.getString("id"));
        json.put("addrDetail",jsonObject.getString("areaAdress"));
        json.put("areaId",jsonObject.getString("areaId"));
        json.put("areaName",jsonObject.getString("areaName"));
        json.put("inspectObjectName",jsonObject.getString("name"));
        json.put("manageDeptName",jsonObject.getString("departMentName"));
        json.put("objectCategory", "asset");
        intent.putExtra("json",json.toJSONString());
        startAty(PollingScanPollingRelationActivity.class, intent);
        finish();
    }
    void getData() {
        LoadingDialogUtil.creatDefault(this).show();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("keyword", searchKey);
        map.put("areaId", areaId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Tagging each request lets both callbacks drop a response once a newer getData has
        // started, such as when quick typing fires several searches.
        final int request = ++dataRequest;

        HttpUtilNew.device_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (request != dataRequest) {
                    return;
                }
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // These values drive the load-more checks: pages bounds pageNum, and total
                    // decides when loading ends.
                    currPage = jsonObject.getInteger("pages");
                    totalSize = jsonObject.getInteger("total");
                    JSONArray jsonArray = jsonObject.getJSONArray("records");

                    List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
                    if (pageNum == 1){
                        adapter.setNewData(jsonObjectList);
                        setRvEmpty(rc_list, adapter, 211);
                    }else
                        adapter.addData(jsonObjectList);

                    // Loading ends once the adapter holds as many rows as total reports; otherwise
                    // another load-more may follow.
                    if (totalSize == adapter.getData().size()) {
                        adapter.loadMoreEnd();
                    } else
                        adapter.loadMoreComplete();


                    LoadingDialogUtil.closeLoadingDialog();
                }
            }

            @Override
            public void onFailure(String error) {
                if (request != dataRequest) {
                    return;
                }
                // The page counter steps back so the next load-more asks for the same page again;
                // page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                adapter.loadMoreFail();
            }
        });
    }

}
