/*
 * Shows the detail screen for one inspection record. It reads ids from the launching intent,
 * requests the record detail and the linked work tickets, and fills the header views, two fragment
 * containers and a photo grid from the JSON replies. Entries in inspectRecordObjectList are split
 * by standardCategory: null or "1" go to fragment_site through fragment(), and "2" goes to
 * fragment_site_shop through shopFragment(). The objectCategory field is shared state: setData
 * seeds it, then fragment and initShopData overwrite it, and each PollingContentFragment receives
 * whatever value it holds when created. Two header rows open and close their containers through
 * onClick.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.singleClick.SingleClick;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingWayNewAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.RelationFDAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.RelationWorkAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.ui.penalty.PenaltyDescActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairDescActivity;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PollingDescActivity extends BaseActivity {

    @BindView(R.id.tv_task_name)
    TextView tv_task_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_type_value)
    TextView tv_type_value;
    @BindView(R.id.tv_installAddr_value)
    TextView tv_installAddr_value;
    @BindView(R.id.tv_department_value)
    TextView tv_department_value;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.iv_shang)
    ImageView iv_shang;
    @BindView(R.id.iv_shang_shop)
    ImageView iv_shang_shop;
    @BindView(R.id.iv_xia)
    ImageView iv_xia;
    @BindView(R.id.iv_xia_shop)
    ImageView iv_xia_shop;

    @BindView(R.id.ll_polling)
    LinearLayout ll_polling;
    @BindView(R.id.ll_polling_shop)
    LinearLayout ll_polling_shop;

    @BindView(R.id.tv_polling_type)
    TextView tv_polling_type;
    @BindView(R.id.tv_polling_name)
    TextView tv_polling_name;
    @BindView(R.id.tv_extend)
    TextView tv_extend;
    @BindView(R.id.tv_extend_shop)
    TextView tv_extend_shop;
    @BindView(R.id.iv_polling)
    ImageView iv_polling;
    @BindView(R.id.ll_fd)
    LinearLayout ll_fd;
    @BindView(R.id.ll_work)
    LinearLayout ll_work;
    @BindView(R.id.mlv_fd)
    RecyclerView mlv_fd;
    @BindView(R.id.mlv_work)
    RecyclerView mlv_work;
    @BindView(R.id.mgv_pic_view)
    MyGridView mgv_pic_view;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.fragment_site_shop)
    LinearLayout fragment_site_shop;
    @BindView(R.id.fragment_site)
    LinearLayout fragment_site;
    @BindView(R.id.v_line)
    View v_line;
    /**
     * Ids and task attributes copied from the launching intent's extras. Each stays null when
     * there are no extras or the key is absent, and they are sent unchanged as request parameters.
     */
    String recordId;
    String qrcodeId;
    String pointId;
    String objectId;
    String taskLevel;
    String taskCategory;
    /**
     * Created by myGrid only when the files yield a non-empty path array.
     */
    DynamicGridAdapter dGridViewAdapter;

    /**
     * Expansion flags for the two sections. The site section starts expanded; the shop section
     * starts collapsed until shopFragment finds a standardCategory "2" entry and expands it.
     */
    Boolean isExtend = true;
    Boolean isExtend_Shop = false;
    /**
     * Obtained in initView. fragment and shopFragment both open transactions from it, so initView
     * must run before the detail reply is applied.
     */
    FragmentManager manager;

    RelationWorkAdapter adapterRW;
    RelationFDAdapter adapterFD;
    PollingWayNewAdapter adapter;
    /**
     * Category string shared across the loading steps. Its value when each PollingContentFragment
     * is built is passed into that fragment, and its final value in fragment() picks the header
     * icon and title, so the order setData, fragment, shopFragment matters.
     */
    String objectCategory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_detail;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        MiscUtil.initImage(getApplicationContext());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            objectId = bundle.getString("objectId");
            recordId = bundle.getString("recordId");
            qrcodeId = bundle.getString("qrcodeId");
            pointId = bundle.getString("pointId");
            taskLevel = bundle.getString("taskLevel");
            taskCategory = bundle.getString("taskCategory");

        }
        // initView must come first because it creates the adapters and fragment manager that the
        // request callbacks write into. initData and getWork then start two independent requests
        // whose replies may arrive in either order.
        initView();
        initData();
        getWork();
    }

    void initView() {
        setToolBar(view_toolbar, "巡检详情");
        // The loading dialog opened here is closed at the end of setData, after the detail reply
        // has been applied.
        LoadingDialogUtil.creatDefault(this).show();
        manager = getFragmentManager();
        // Three-column grid for the shop object names that initShopData supplies.
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PollingWayNewAdapter(R.layout.item_dialog_left, thisActivity, false);
        rv_list.setAdapter(adapter);
        mlv_work.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapterRW = new RelationWorkAdapter(R.layout.item_polling_work, thisActivity);
        mlv_work.setAdapter(adapterRW);
        // Tapping a related work ticket opens its detail screen, passing the row's "id" field as
        // the "id" extra.
        adapterRW.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            startAty(WorkRepairDescActivity.class, intent);
        });
        mlv_fd.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapterFD = new RelationFDAdapter(R.layout.item_polling_work, thisActivity);
        mlv_fd.setAdapter(adapterFD);
        // Tapping an FD row opens the penalty detail screen in the same way, keyed by the row's
        // "id".
        adapterFD.setOnItemClickListener((jsonObject, postion) -> {
            Intent intent = new Intent();
            intent.putExtra("id", jsonObject.getString("id"));
            startAty(PenaltyDescActivity.class, intent);
        });
    }

    /**
     * Collects the names of every standardCategory "2" entry into one list, splitting each
     * inspectObjectName with a single-space separator. It hands that list to the grid adapter as
     * both its selection and its data, and objectCategory ends as the type of the last such entry.
     * When MiscUtil.empty reports the array empty, the adapter is left untouched.
     */
    void initShopData(JSONArray jsonArray) {
        if (!MiscUtil.empty(jsonArray)) {
            List<String> chooses = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The null check comes before equals so entries without a standardCategory are
                // skipped rather than throwing.
                if (jsonObject.getString("standardCategory") != null && jsonObject.getString("standardCategory").equals("2")) {
                    chooses.addAll(MiscUtil.strToList(jsonObject.getString("inspectObjectName"), " "));
                    objectCategory = jsonObject.getString("inspectObjectType");
                }
            }
            adapter.chooses = chooses;
            adapter.setNewData(chooses);
        }
    }

    /**
     * Adds one mode-0 PollingContentFragment to fragment_site for each entry whose
     * standardCategory is null or "1", all in one transaction, then picks the header icon and
     * title from objectCategory. Because add is used, several matching entries stack in the
     * container, while tv_polling_name and objectCategory keep only the last entry's values.
     */
    void fragment(JSONObject jsonObject) {
        if (!MiscUtil.empty(jsonObject)) {
            JSONArray jsonArray = jsonObject.getJSONArray("inspectRecordObjectList");
            FragmentTransaction transaction = manager.beginTransaction();
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    // A missing standardCategory counts as the site category here, whereas
                    // shopFragment requires an explicit "2". Entries with any other value reach
                    // neither container.
                    if (json.getString("standardCategory") == null || json.getString("standardCategory").equals("1")) {
                        // The first matching fragment receives the category read from
                        // defaultObjectInfo. Later ones receive the type of the previous matching
                        // entry, because objectCategory is reassigned just below after each
                        // creation.
                        PollingContentFragment fragment = PollingContentFragment.
                                newInstance(json, 0, objectCategory);
                        transaction.add(R.id.fragment_site, fragment)
                                .show(fragment);
                        tv_polling_name.setText("（" + json.getString("inspectObjectName") + "）");
                        objectCategory = json.getString("inspectObjectType");
                        ll_polling.setVisibility(View.VISIBLE);
                    }
                }
                // The transaction is committed only when the list has entries; otherwise it is
                // left unused.
                transaction.commit();
            }
            // The constant is on the left so a null category falls through to the last branch. For
            // example, "asset" picks the polling_zc icon, "point" the polling_xjd icon, and null
            // or any other text the polling_dw icon.
            if ("asset".equals(objectCategory)) {
                MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_zc);
                tv_polling_type.setText("资产巡检");
            } else if ("point".equals(objectCategory)) {
                MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_xjd);
                tv_polling_type.setText("巡检点巡检");
            } else {
                MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_dw);
                tv_polling_type.setText("档位巡检");
            }

        }
    }

    /**
     * Builds the shop section. initShopData first fills the name grid and updates objectCategory;
     * then each standardCategory "2" entry creates a mode-1 PollingContentFragment with that
     * category. Each replace in the same transaction displaces what is already in
     * fragment_site_shop, so the last matching entry's fragment is the one left showing.
     */
    void shopFragment(JSONObject initObject) {
        if (!MiscUtil.empty(initObject)) {
            JSONArray jsonArray = initObject.getJSONArray("inspectRecordObjectList");
            initShopData(jsonArray);
            FragmentTransaction transaction = manager.beginTransaction();
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    if (json.getString("standardCategory") != null && json.getString("standardCategory").equals("2")) {
                        PollingContentFragment fragment = PollingContentFragment.
                                newInstance(json, 1, objectCategory);
                        transaction.replace(R.id.fragment_site_shop, fragment)
                                .show(fragment);
                        // Finding a shop entry also reveals the divider and header row and puts
                        // the section into its expanded state. This keeps isExtend_Shop consistent
                        // with the icons and label, so the first tap collapses it.
                        v_line.setVisibility(View.VISIBLE);
                        tv_extend_shop.setText("收起详情");
                        isExtend_Shop = true;
                        MiscUtil.setViewImage(iv_shang_shop, thisActivity, R.drawable.shang_black);
                        MiscUtil.setViewImage(iv_xia_shop, thisActivity, R.drawable.xia);
                        fragment_site_shop.setVisibility(View.VISIBLE);
                        ll_polling_shop.setVisibility(View.VISIBLE);
                    }
                }
                transaction.commit();
            }
        }
    }

    /**
     * Chooses the detail request by pointId. With no pointId the record is looked up by recordId
     * and qrcodeId; otherwise by recordId, pointId and taskCategory. Both replies go through
     * setData, and failure callbacks do nothing.
     */
    void initData() {

        if (MiscUtil.empty(pointId)) {
            HttpUtilNew.point_record_detail(recordId, qrcodeId, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    setData(result);
                }

                @Override
                public void onFailure(String error) {

                }
            });
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("inspectRecordId", recordId);
            map.put("pointId", pointId);
            map.put("taskCategory",taskCategory);
            HttpUtilNew.point_record_detail_both(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    setData(result);
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }

    }

    /**
     * Loads work tickets linked to this record, point and object. The reply is parsed as a JSON
     * array, and the work section is shown only when it has rows.
     */
    void getWork() {
        Map<String, Object> map = new HashMap<>();
        map.put("inspectRecordId", recordId);
        map.put("pointId", pointId);
        map.put("objectId", objectId);
        HttpUtilNew.tickets_inspect(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                List<JSONObject> jsonArray = JSONArray.parseArray(result, JSONObject.class);
                if (!MiscUtil.empty(jsonArray)) {
                    adapterRW.setNewData(jsonArray);
                    ll_work.setVisibility(View.VISIBLE);
                } else {
                    ll_work.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Requests punishment records whose businessId is this recordId, ordered by id with asc set to
     * false. It reads the rows from the reply's "records" array into the FD list and shows that
     * section only when rows exist.
     */
    void getPenalty() {
        Map<String, Object> map = new HashMap<>();
        map.put("businessId", recordId);
        map.put("orders[0].column", "id");
        map.put("orders[0].asc", false);
        HttpUtilNew.care_punish_record_page(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("records");
                    List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
                    if (!MiscUtil.empty(jsonObjectList)) {
                        adapterFD.setNewData(jsonObjectList);
                        ll_fd.setVisibility(View.VISIBLE);
                    } else {
                        ll_fd.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Applies the detail reply. Header fields come from pointWithTaskInfo and defaultObjectInfo,
     * then fragment and shopFragment build the two sections, then the photo grid is built from the
     * task's files. objectCategory is read from defaultObjectInfo before fragment runs, because
     * fragment hands that value to the first site fragment.
     */
    void setData(String result) {
        if (!MiscUtil.empty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject jsonObj = jsonObject.getJSONObject("defaultObjectInfo");
            JSONObject jsonPoint = jsonObject.getJSONObject("pointWithTaskInfo");
            tv_task_name.setText(jsonPoint.getString("taskName"));
            SPUtils.setUrgency(thisActivity, tv_level, jsonPoint.getString("taskLevel"));
            String area = jsonObj.getString("areaName");
            if (!MiscUtil.empty(area)) {
                // Keeps only the text after the last slash, so "North/Hall 2" gives "Hall 2". A
                // name with no slash gives lastIndexOf -1, so the substring starts at 0 and the
                // whole name is shown.
                tv_area.setText(area.substring((area.lastIndexOf("/") + 1), area.length()));
            }
            tv_type_value.setText(jsonObj.getString("inspectObjectTypeName"));
            tv_level.setText(jsonPoint.getString("taskLevelName"));
            tv_installAddr_value.setText(jsonObj.getString("addrDetail"));
            tv_department_value.setText(jsonObj.getString("manageDeptName"));
            objectCategory = jsonObj.getString("objectCategory");
            // An empty check description shows a fixed placeholder text instead.
            tv_desc.setText(MiscUtil.empty(jsonPoint.getString("inspectCheckDesc")) ? "暂无" :
                    jsonPoint.getString("inspectCheckDesc"));
            fragment(jsonObject);
            shopFragment(jsonObject);
            // Any exception while reading or parsing the files array, such as a missing key, is
            // caught so the loading dialog below still closes.
            try {
                JSONArray fileArray = jsonPoint.getJSONArray("files");
                List<Files> files = JSONArray.parseArray(fileArray.toJSONString(), Files.class);
                if (files.size() > 0) {
                    myGrid(files);
                }
            } catch (Exception e) {
            }
            LoadingDialogUtil.closeLoadingDialog();
        }
    }


    /**
     * Sizes the grid, collects each file's path in order and turns the list into an array for
     * DynamicGridAdapter. The 78 passed to the adapter matches the column width in dp that
     * setMyGridView uses.
     */
    void myGrid(List<Files> files) {
        setMyGridView();
        String[] picUrl;
        if (files != null) {
            // java.util.stream is available only from API 24, so older devices take the equivalent
            // loop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                picUrl = MiscUtil.listToString(files.stream().map(t -> t.getPath()).collect(Collectors.toList()));
            } else {

                List<String> list = new ArrayList<>();
                for (Files f : files) {
                    list.add(f.getPath());
                }
                picUrl = MiscUtil.listToString(list);
            }
            if (!MiscUtil.empty(picUrl)) {
                dGridViewAdapter = new DynamicGridAdapter(picUrl, thisActivity, 78);
                mgv_pic_view.setAdapter(dGridViewAdapter);
            }
        }
    }

    /**
     * Fixes the grid at 243dp wide with three 78dp columns, converting dp to pixels with the
     * display density. At density 2.0 that is 486px wide with 156px columns, and the three columns
     * take 234dp of the 243dp.
     */
    void setMyGridView() {
        int length = 78;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (length * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mgv_pic_view.setLayoutParams(params);
        mgv_pic_view.setColumnWidth(itemWidth);
        mgv_pic_view.setNumColumns(3);
    }

    // Toggles the expanded/collapsed state of the inspection detail sections
    @SingleClick
    @OnClick({R.id.ll_polling_shop, R.id.ll_polling})
    public void onClick(View view) {
        // Each branch flips its section. When expanded, it hides the container and swaps to the
        // collapsed label and icons; otherwise it shows the container with the expanded ones. The
        // flag is then inverted so the next tap reverses it.
        switch (view.getId()) {
            case R.id.ll_polling_shop:
                if (isExtend_Shop) {
                    tv_extend_shop.setText("展开详情");
                    MiscUtil.setViewImage(iv_shang_shop, thisActivity, R.drawable.shang);
                    MiscUtil.setViewImage(iv_xia_shop, thisActivity, R.drawable.xia_black);
                    fragment_site_shop.setVisibility(View.GONE);
                } else {
                    MiscUtil.setViewImage(iv_shang_shop, thisActivity, R.drawable.shang_black);
                    MiscUtil.setViewImage(iv_xia_shop, thisActivity, R.drawable.xia);
                    tv_extend_shop.setText("收起详情");
                    fragment_site_shop.setVisibility(View.VISIBLE);
                }
                isExtend_Shop = isExtend_Shop ? false : true;

                break;
            case R.id.ll_polling:
                if (isExtend) {
                    tv_extend.setText("展开详情");
                    MiscUtil.setViewImage(iv_shang, thisActivity, R.drawable.shang);
                    MiscUtil.setViewImage(iv_xia, thisActivity, R.drawable.xia_black);

                    fragment_site.setVisibility(View.GONE);
                } else {
                    MiscUtil.setViewImage(iv_shang, thisActivity, R.drawable.shang_black);
                    MiscUtil.setViewImage(iv_xia, thisActivity, R.drawable.xia);
                    tv_extend.setText("收起详情");
                    fragment_site.setVisibility(View.VISIBLE);
                }
                isExtend = isExtend ? false : true;
                break;
        }
    }

}
