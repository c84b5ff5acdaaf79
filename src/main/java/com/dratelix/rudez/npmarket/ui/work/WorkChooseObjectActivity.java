/*
 * Lets the user pick one asset, gear or scene-point record and sends the choice back over
 * EventBus. Three tabs choose the kind of record. The area tree is browsed one level at a time,
 * with a breadcrumb row above it, and each area change or search starts a paged request for
 * records of the current kind. The breadcrumb labels in topSecondList and the per-level area lists
 * in chooseList share indexes, so they must be trimmed and extended together. The three request
 * methods share pageNum, and the scroll listener reaches them through map to load further pages.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingLeftMoreAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.PollingTopAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.PollingTopSecondAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.event.EventWorkChoose;
import com.dratelix.rudez.npmarket.widgit.EditText_Clear;
import com.dratelix.rudez.npmarket.widgit.MaxHeightRecyclerView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WorkChooseObjectActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;

    @BindView(R.id.et_search)
    EditText_Clear et_search;

    @BindView(R.id.rc_list_left)
    MaxHeightRecyclerView rc_list_left;

    @BindView(R.id.rc_list_top)
    RecyclerView rc_list_top;

    @BindView(R.id.rc_list_top_second)
    RecyclerView rc_list_top_second;

    @BindView(R.id.rc_list)
    SwipeRecyclerView rc_list;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.ns_view)
    NestedScrollView ns_view;

    /**
     * Area list shown at each breadcrumb position. Key 0 holds the root tree from getArea. Key n
     * holds the children opened by the area whose label sits at breadcrumb index n-1.
     */
    Map<Integer, List<JSONObject>> chooseList = new HashMap<>();
    /**
     * The three kind tabs, parsed from a fixed JSON array in initEventAndData; the id of the
     * tapped tab becomes referTypeCode.
     */
    List<JSONObject> topList = new ArrayList<>();
    /**
     * Breadcrumb labels, one for each chosen area level; the placeholder label marks a level that
     * is still open for choosing.
     */
    List<String> topSecondList = new ArrayList<>();
    /**
     * Root area tree, shown again whenever the tab or the breadcrumb returns to the top level.
     */
    List<JSONObject> leftList = new ArrayList<>();
    PollingTopAdapter pollingTopAdapter;
    PollingTopSecondAdapter pollingTopSecondAdapter;
    PollingLeftMoreAdapter leftAdapter;
    /**
     * One result adapter per kind. rc_list shows the one that matches type, and each adapter's
     * click handler reads its own JSON keys.
     */
    PollingLeftMoreAdapter deviceAdapter;
    PollingLeftMoreAdapter stallAdapter;
    PollingLeftMoreAdapter sceneAdapter;

    /**
     * Id of the selected tab, sent along with the picked record; it starts at the first tab's id
     * to match type 0.
     */
    String referTypeCode = "asset";

    int type = 0;//选择的是哪一个（资产，档位，场景点），也用于查询他的下级列表
    /**
     * The next page to request. The request methods advance it while records remain and set it
     * back to 1 once all are loaded.
     */
    int pageNum = 1;
    int allPage = 0;
    /**
     * Records asked for per request.
     */
    int pageSize = 10;
    /**
     * Total record count from the last response; paging stops once the adapter holds this many
     * rows.
     */
    int totalSize = 0;
    String areaName, areaId, name, id, searchKey;//选择之后传递的内容

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_choose_object;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setToolBar(view_toolbar, "");
        LoadingDialogUtil.creatDefault(thisActivity).show();


        // Tab order must match the type values 0 to 2 that map and the tab click switch rely on.
        String tmpTopList = "[{\"id\":\"asset\",\"name\":\"资产\"},{\"id\":\"gear\",\"name\":\"档位\"},{\"id\":\"point\",\"name\":\"现场点\"}]";
        topList.addAll(JSONArray.parseArray(tmpTopList, JSONObject.class));
        // The breadcrumb starts as a single placeholder for the top area level.
        topSecondList.add("请选择");

        rc_list_left.setLayoutManager(new LinearLayoutManager(this));
        rc_list.setLayoutManager(new LinearLayoutManager(this));
        // Three columns, so the three tabs share one row.
        rc_list_top.setLayoutManager(new GridLayoutManager(this, 3));

        rc_list_top_second.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        pollingTopAdapter = new PollingTopAdapter(R.layout.item_dialog_top, this);
        pollingTopSecondAdapter = new PollingTopSecondAdapter(R.layout.item_dialog_top_second, this);
        leftAdapter = new PollingLeftMoreAdapter(R.layout.item_dialog_left_more, this, 0);
        deviceAdapter = new PollingLeftMoreAdapter(R.layout.item_dialog_left_more, this, 1);
        stallAdapter = new PollingLeftMoreAdapter(R.layout.item_dialog_left_more, this, 2);
        sceneAdapter = new PollingLeftMoreAdapter(R.layout.item_dialog_left_more, this, 3);
        //区域列表
        leftAdapter.setOnClickItemListener((jsonObject, postion) -> {
            areaName = jsonObject.getString("name");
            areaId = jsonObject.getString("id");
            // i ends at the breadcrumb size, which becomes the index of the placeholder appended
            // below. For example, [placeholder] becomes [A] with i = 1, then [A, placeholder], and
            // chooseList key 1 holds A's children.
            int i = 0;
            if (topSecondList.contains("请选择")) {
                for (String item : topSecondList) {
                    if (item.equals("请选择")) {
                        topSecondList.set(i, areaName);
                    }
                    i++;
                }
            }else {
                // No placeholder means the last chosen area had no children, so picking a sibling
                // replaces the last label instead of adding a new one.
                topSecondList.set(topSecondList.size() - 1,areaName);
                i = topSecondList.size();
        }

            pollingTopSecondAdapter.setNewData(topSecondList);

            // Only areas with children open a new level; a leaf leaves the left list in place so
            // that a sibling can be picked next.
            if (jsonObject.getJSONArray("children") != null
                    && jsonObject.getJSONArray("children").size() > 0) {
                List<JSONObject> cList = JSONArray.parseArray(jsonObject.getJSONArray("children").toJSONString(), JSONObject.class);
                topSecondList.add("请选择");

                chooseList.put(i, cList);
                leftAdapter.chooseIndex = -1;
                leftAdapter.setNewData(cList);

            }

            // An area change restarts paging at the first page, which map then loads with the new
            // areaId.
            allPage = 0;
            pageNum = 1;
            allPage = 0;
            map();
        });
        //资产列表
        rc_list.setNestedScrollingEnabled(false);
        // Picking a record posts its id, name, category, the tab id and the record's own area,
        // then closes the screen. The gear and scene handlers below do the same with their own key
        // names.
        deviceAdapter.setOnClickItemListener((jsonObject, postion) -> {
            name = jsonObject.getString("name");
            id = jsonObject.getString("id");
            areaId = jsonObject.getString("areaId");
            areaName = jsonObject.getString("areaName");

            EventBus.getDefault().post(new EventWorkChoose(id, name, jsonObject.getString("deviceCategoryId"), referTypeCode, areaId
                    , areaName));

            finish();
        });

        stallAdapter.setOnClickItemListener((jsonObject, postion) -> {
            name = jsonObject.getString("stallName");
            id = jsonObject.getString("id");
            areaId = jsonObject.getString("areaId");
            areaName = jsonObject.getString("areaName");

            EventBus.getDefault().post(new EventWorkChoose(id, name, jsonObject.getString("stallTypeId")
                    , referTypeCode, areaId
                    , areaName));

            finish();
        });

        sceneAdapter.setOnClickItemListener((jsonObject, postion) -> {
            name = jsonObject.getString("sceneName");
            id = jsonObject.getString("id");
            areaId = jsonObject.getString("areaId");
            areaName = jsonObject.getString("areaName");

            EventBus.getDefault().post(new EventWorkChoose(id, name, jsonObject.getString("sceneTypeId")
                    , referTypeCode, areaId
                    , areaName));

            finish();
        });
        //全部列表 资产 档位 现场点
        pollingTopAdapter.setOnClickItemListener((jsonObject, postion) -> {
            if (type != postion) {
                areaId = "";
                areaName = "";
                referTypeCode = jsonObject.getString("id");
                deviceAdapter.getData().clear();
                stallAdapter.getData().clear();
                sceneAdapter.getData().clear();
                pollingTopSecondAdapter.getData().clear();
                pollingTopSecondAdapter.notifyDataSetChanged();

                topSecondList = new ArrayList<>();
                topSecondList.add("请选择");

                pollingTopSecondAdapter.setNewData(topSecondList);

                leftAdapter.setNewData(leftList);
                tv_name.setVisibility(View.GONE);
                // Positions follow topList order: asset, gear, point.
                switch (postion) {
                    case 0:
                        rc_list.setAdapter(deviceAdapter);
                        break;
                    case 1:
                        rc_list.setAdapter(stallAdapter);
                        break;
                    case 2:
                        rc_list.setAdapter(sceneAdapter);
                        break;
                }

                // No request is sent here, so the result list stays empty until an area is picked
                // or a search runs.
                type = postion;
                chooseList.clear();
                chooseList = new HashMap<>();
                // Only the root level stays reachable from the breadcrumb.
                chooseList.put(0, leftList);
            }
        });
        //已选区域层级
        pollingTopSecondAdapter.setOnClickListener(position -> {

            if (position == 0) {
                topSecondList.remove("请选择");
                topSecondList.clear();
                topSecondList.add("请选择");
                leftAdapter.setNewData(leftList);
                chooseList.clear();
                deviceAdapter.getData().clear();
                sceneAdapter.getData().clear();
                sceneAdapter.getData().clear();

                deviceAdapter.setNewData(null);
                stallAdapter.setNewData(null);
                sceneAdapter.setNewData(null);
            } else {
                // Labels are collected first and removed afterwards. For example, [A, B,
                // placeholder] at position 1 removes placeholder and B, becomes [A, placeholder],
                // and shows chooseList key 1, which holds A's children.
                List<String> removeList = new ArrayList<>();
                for (int i = 0; i < topSecondList.size(); i++) {
                    if (i >= position) {
                        removeList.add(topSecondList.get(i));
                    }
                }
                for(int i = removeList.size() - 1; i >= 0; i--){
                    if(i <= topSecondList.size()){
                        topSecondList.remove(removeList.get(i));
                    }
                }

                topSecondList.add("请选择");

                pollingTopSecondAdapter.notifyDataSetChanged();

                leftAdapter.setNewData(chooseList.get(position));
            }
        });

        rc_list_left.setAdapter(leftAdapter);

        rc_list.setAdapter(deviceAdapter);

        rc_list_top_second.setAdapter(pollingTopSecondAdapter);

        rc_list_top.setAdapter(pollingTopAdapter);
        pollingTopAdapter.setNewData(topList);
        pollingTopSecondAdapter.setNewData(topSecondList);

        // Every non-empty change to the search text starts a new first-page search. Clearing the
        // text sends nothing, but later requests then filter by area again.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                searchKey = s.toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    allPage = 0;
                    pageNum = 1;
                    map();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Only the key-up event, or a missing event, runs the query, so one Enter press searches
        // once; true is still returned for key-down so that event is consumed as well.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // the soft keyboard's send action may come without a key event
                int action = event != null ? event.getAction() : KeyEvent.ACTION_UP;
                switch (action) {
                    case KeyEvent.ACTION_UP:
                        hideKeyboard(thisActivity);
                        allPage = 0;
                        searchKey = v.getText().toString().trim();
                        pageNum = 1;
                        map();
                        break;
                }
                return true;
            }

            return false;
        });


        // Loads the next page when the view is scrolled to the very bottom (scrollY equals content
        // height minus viewport height) and the last response left pageNum above 1.
        ns_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With 25 records and pageSize 10, page 1 leaves pageNum at 2 and page 2 leaves it
                // at 3. Page 3 brings the row count to 25 and resets pageNum to 1, so further
                // scrolling sends nothing.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && (pageNum > 1)) {
                    map();
                }
            }
        });

        // The area tree is requested last, once every listener is in place.
        getArea();
    }

    /**
     * Sends the paged request for the current tab; a type outside 0 to 2 sends nothing.
     */
    void map() {
        switch (type) {
            case 0:
                getDevice();
                break;
            case 1:
                getStall();
                break;
            case 2:
                getScene_point_list();
                break;
        }
    }

    /**
     * Fetches the whole area tree in one request. Lower levels come from each node's nested
     * children array, so no further area requests are made.
     */
    void getArea() {
        Map<String, Object> map = new HashMap<>();
        HttpUtilNew.area_tree(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    // Stored both as leftList and as chooseList key 0, so tab and breadcrumb
                    // resets can return to it.
                    leftList = JSONArray.parseArray(result, JSONObject.class);
                    leftAdapter.setNewData(leftList);
                    chooseList.put(0, leftList);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * 资产
     */
    void getDevice() {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String, Object> map = new HashMap<>();
        // A search keyword takes precedence over the chosen area; the two filters are never sent
        // together.
        if (!MiscUtil.empty(searchKey)) {
            map.put("keyword", searchKey);
        } else {
            map.put("areaId", areaId);
        }
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // Captured so the response is placed by the page it answers even if pageNum changes in the
        // meantime: page 1 replaces the list, and later pages append to it.
        final int reqPage = pageNum;
        HttpUtilNew.device_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject jData = JSONObject.parseObject(result);
                    allPage = jData.getInteger("pages");
                    totalSize = jData.getInteger("total");
                    List<JSONObject> deviceList = JSONArray.parseArray(jData.getJSONArray("records").toJSONString(), JSONObject.class);
                    if (totalSize > 0) {
                        tv_name.setVisibility(View.VISIBLE);
                        tv_name.setText("资产内容");
                    } else {
                        tv_name.setVisibility(View.GONE);
                    }

                    if (reqPage == 1) {
                        deviceAdapter.setNewData(deviceList);
                    } else {
                        deviceAdapter.addData(deviceList);
                        deviceAdapter.notifyDataSetChanged();
                    }

                    // Comparing the rows held with the total decides whether paging is done. When
                    // it is, pageNum goes back to 1, which stops the scroll listener.
                    if (totalSize == deviceAdapter.getData().size()) {
                        deviceAdapter.loadMoreEnd();
                        pageNum = 1;
                    } else {
                        // Counting on from reqPage ties the next page to the one just received.
                        pageNum = reqPage + 1;
                        deviceAdapter.loadMoreComplete();
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * 档位
     */
    void getStall() {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String, Object> map = new HashMap<>();
        // Same flow as getDevice, except that the keyword is sent as stallName and the rows are
        // gear records.
        if (!MiscUtil.empty(searchKey)) {
            map.put("stallName", searchKey);
        } else {
            map.put("areaId", areaId);
        }
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        final int reqPage = pageNum;
        HttpUtilNew.stall_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject jData = JSONObject.parseObject(result);
                    allPage = jData.getInteger("pages");
                    totalSize = jData.getInteger("total");
                    List<JSONObject> sceneList = JSONArray.parseArray(jData.getJSONArray("records").toJSONString(), JSONObject.class);

                    if (totalSize > 0) {
                        tv_name.setVisibility(View.VISIBLE);
                        tv_name.setText("档位内容");
                    } else {
                        tv_name.setVisibility(View.GONE);
                    }

                    if (reqPage == 1) {
                        stallAdapter.setNewData(sceneList);
                    } else {
                        stallAdapter.addData(sceneList);
                        stallAdapter.notifyDataSetChanged();
                    }

                    if (totalSize == stallAdapter.getData().size()) {
                        stallAdapter.loadMoreEnd();
                        pageNum = 1;
                    } else {
                        pageNum = reqPage + 1;
                        stallAdapter.loadMoreComplete();
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * 现场点
     */
    void getScene_point_list() {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        Map<String, Object> map = new HashMap<>();

        // Same flow again, with the keyword sent as sceneName.
        if (!MiscUtil.empty(searchKey)) {
            map.put("sceneName", searchKey);
        } else {
            map.put("areaId", areaId);
        }
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);

        final int reqPage = pageNum;
        HttpUtilNew.scene_point_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject jData = JSONObject.parseObject(result);
                    allPage = jData.getInteger("pages");
                    totalSize = jData.getInteger("total");
                    List<JSONObject> deviceList = JSONArray.parseArray(jData.getJSONArray("records").toJSONString(), JSONObject.class);
                    if (totalSize > 0) {
                        tv_name.setVisibility(View.VISIBLE);
                        tv_name.setText("现场点内容");
                    } else {
                        tv_name.setVisibility(View.GONE);
                    }

                    if (reqPage == 1) {
                        sceneAdapter.setNewData(deviceList);
                    } else {
                        sceneAdapter.addData(deviceList);
                        sceneAdapter.notifyDataSetChanged();
                    }

                    if (totalSize == sceneAdapter.getData().size()) {
                        sceneAdapter.loadMoreEnd();
                        pageNum = 1;
                    } else {
                        pageNum = reqPage + 1;
                        sceneAdapter.loadMoreComplete();
                    }
                    LoadingDialogUtil.closeLoadingDialog();
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure only closes the dialog. pageNum keeps its value, so the next scroll to
                // the bottom asks for the same page again while pageNum is above 1.
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }
}
