/*
 * Runs a temporary inspection form for one scanned point. The code from the launching intent
 * fetches the point detail, which fills the header views and builds one edit fragment per
 * inspected object. For the stall category "gear" it also builds a second panel, whose single
 * object is merged from the stalls the user picks in a grid. All fragment data lives in the shared
 * ChildrenList singleton, with main objects first and the stall object after them. Submission
 * reads only that list and the form fields, then clears the shared state and opens the result
 * screen.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.activity.PicPreviewActivity;
import com.sytador.monitor.utils.Constant;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.CallbackString;
import com.sytador.monitor.utils.listener.OnItemDelClickListener;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.WheelView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ChooseGridViewAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.PollingWayAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.Constants;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.polling.InspectRecordObjectList;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordItemResponses;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordResultResponses;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordStandardResponses;
import com.dratelix.rudez.npmarket.mvp.model.pollingpost.PollingPost;
import com.dratelix.rudez.npmarket.mvp.model.pollingpost.RecordItemRequests;
import com.dratelix.rudez.npmarket.mvp.model.pollingpost.RecordObjectRequests;
import com.dratelix.rudez.npmarket.mvp.model.pollingpost.RecordPointRequests;
import com.dratelix.rudez.npmarket.mvp.model.pollingpost.RecordStandardRequests;
import com.dratelix.rudez.npmarket.util.ChildrenList;
import com.dratelix.rudez.npmarket.util.EventFilesNew;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.SystemUtil;
import com.dratelix.rudez.npmarket.util.event.EventInspect;
import com.dratelix.rudez.npmarket.widgit.bottomDialog.CommonTwoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Layout, toolbar and click helpers such as isFastDoubleClick, startAty and thisActivity are
 * inherited from BaseActivity. Views are bound through the BindView annotations before
 * initEventAndData runs.
 */
public class PollingScanPollingStallActivity extends BaseActivity {
    /**
     * Point code read from the launching intent's extras. It is the only input getInstall sends,
     * and it stays null when the intent carries no extras.
     */
    String code;

    /**
     * Area id handed to the result screen. initDataJSON assigns it twice, so the value on
     * pointDetailResponse itself replaces the one read from defaultObjectInfo.
     */
    String areaId;
    /**
     * Static, so one value is shared by every instance. In this file it is only written into the
     * saved instance state.
     */
    public static String json;
    /**
     * Captured in initView. Both fragment and shopFragment begin their transactions from it, so
     * initView has to run before any detail response is handled.
     */
    FragmentManager manager;


    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_polling_type)
    TextView tv_polling_type;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_polling_name)
    TextView tv_polling_name;
    @BindView(R.id.fragment_site)
    LinearLayout fragment_site;
    @BindView(R.id.iv_shang)
    ImageView iv_shang;
    @BindView(R.id.iv_xia)
    ImageView iv_xia;
    @BindView(R.id.tv_extend)
    TextView tv_extend;
    @BindView(R.id.ll_add_stand)
    LinearLayout ll_add_stand;
    @BindView(R.id.ll_polling)
    LinearLayout ll_polling;
    @BindView(R.id.iv_polling)
    ImageView iv_polling;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Stall grid adapter. Its public jsonObjects list is the current stall selection, which
     * addShopData merges into the stall panel's object.
     */
    PollingWayAdapter adapter;

    @BindView(R.id.ll_polling_shop)
    LinearLayout ll_polling_shop;
    @BindView(R.id.fragment_site_shop)
    LinearLayout fragment_site_shop;
    @BindView(R.id.iv_shang_shop)
    ImageView iv_shang_shop;
    @BindView(R.id.iv_xia_shop)
    ImageView iv_xia_shop;
    @BindView(R.id.tv_extend_shop)
    TextView tv_extend_shop;
    @BindView(R.id.ll_add_stand_shop)
    LinearLayout ll_add_stand_shop;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.v_shop)
    View v_shop;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;

    /**
     * Standard pickers are created on the first tap and reused afterwards. The main picker gets 1
     * and forwards choices with position 0; the stall picker gets 2 and forwards them with
     * position 1.
     */
    CommonTwoDialog commonTwoDialog;
    CommonTwoDialog commonTwoDialog_shop;
    /**
     * files, listPic and fileIds are parallel lists. postPicData appends to all three together and
     * delPic drops the same index from each, so entry i in every list describes the same uploaded
     * photo.
     */
    List<Files> files = new ArrayList<>();
    List<String> listPic = new ArrayList<>();
    /**
     * On submit these ids are joined with commas into the point request's fileIds.
     */
    List<String> fileIds = new ArrayList<>();

    /**
     * Created by myGrid once the point detail has loaded, and fed the files list.
     */
    ChooseGridViewAdapter picGridViewAdapter;
    /**
     * Code of the chosen level, sent as the task level. getLevel(true) presets it from the first
     * dictionary entry, and each level dialog confirm replaces it.
     */
    String levelCode;
    /**
     * Dictionary rows whose "name" is shown in the wheel and whose "code" goes into levelCode. The
     * list stays empty until a fetch succeeds, and getLevel uses that emptiness to decide whether
     * to fetch.
     */
    List<Map<String, Object>> levelMap = new ArrayList<>();
    /**
     * Category rows whose "typeName" is shown in the wheel and whose "id" goes into typeId.
     */
    List<Map<String, Object>> typeMap = new ArrayList<>();
    /**
     * Items answered with an error in the latest submission attempt, each stored as itemName,
     * resultName, fileIds and errorDesc. It is rebuilt from empty on every attempt and passed to
     * the result screen as JSON.
     */
    List<JSONObject> errJson = new ArrayList<>();
    /**
     * Level and type bottom dialogs. Each is built the first time it is shown and only re-shown
     * after that.
     */
    Dialog dialog1;
    Dialog dialog2;
    /**
     * Stays true until showLevel builds dialog1; the tv_level click uses it to choose between
     * building and re-showing. isSFirst plays the same role for showType and dialog2.
     */
    Boolean isFirst = true;
    Boolean isSFirst = true;
    //详情是否展开
    Boolean isExtend = true;
    /**
     * Whether the stall panel is expanded. The stall panel starts collapsed while the main panel
     * starts expanded, and each header tap flips the flag.
     */
    Boolean isExtend_Shop = false;
    /**
     * Default object name from the detail, shown in brackets in the header and handed to the stall
     * adapter. postPolling overwrites it with the name of the last object it visits, and that
     * value reaches the result screen.
     */
    String inspectObjectName;
    /**
     * Category from the detail. "asset" and "point" pick their own icon and label, anything else
     * gets the stall ones, and "gear" turns on the stall panel. It is also sent as every object's
     * type on submit.
     */
    String objectCategory;
    /**
     * Taken from pointWithTaskInfo; pointId and pointName identify the single point request and
     * are passed on to the result screen.
     */
    String pointId;
    String pointName;
    /**
     * Sent to the result screen under both inspectObjectType and deviceCategoryId.
     */
    String objectTypeId;
    /**
     * Chosen category id, sent as the task type. It stays null until a type is confirmed, because
     * postPolling checks only the text of tv_type.
     */
    String typeId;
    /**
     * Id of the default object. It is also used as the shop id when looking up the stall owner.
     */
    String inspectObjectId;
    String inspectObjectType;
    JSONObject pointObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Storage (request 100) and camera (request 200) are requested up front. The answers
        // return through onRequestPermissionsResult, which passes them on to ZbPermission.
        super.onCreate(savedInstanceState);

        ZbPermission.needPermission(this, 100, Permission.STORAGE);
        ZbPermission.needPermission(this, 200, Permission.CAMERA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_task_polling_tem_new;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            code = bundle.getString("code");
        }

        // initView must come first because the detail callback uses manager and the stall adapter,
        // both of which initView creates.
        initView();
        getInstall();

        // Fetches the level dictionary and preselects its first entry, so tv_level is filled
        // before any tap. The argument is the parameter of getLevel, not the field of the same
        // name.
        getLevel(true);

    }

    /**
     * Loads the point detail for code while a loading dialog shows. On success the main form is
     * filled first, because the stall branch reads objectCategory and inspectObjectName, which
     * initDataJSON sets. For "gear", the stall grid, stall fragment and owner lookup follow, and
     * getShopBoss closes the dialog when it answers. A failure closes the dialog here.
     */
    void getInstall() {
        LoadingDialogUtil.creatDefault(this).show();
        HttpUtilNew.inspect_point_temp_detail(code, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    initDataJSON(result);
                    if (objectCategory.equals("gear")) {
                        ll_polling_shop.setVisibility(View.VISIBLE);
                        ll_shop.setVisibility(View.VISIBLE);
                        v_shop.setVisibility(View.VISIBLE);
                        // initShopData may hide the three sections just shown, when the response
                        // has no "allShops" array.
                        initShopData(result);
                        // With every stall selected at start, this merges all of them into the
                        // first stall object.
                        shopFragment(addShopData());
                        getShopBoss(inspectObjectId);
                    } else {
                        ll_polling_shop.setVisibility(View.GONE);
                        ll_shop.setVisibility(View.GONE);
                        v_shop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    void initView() {
        // Besides the title, this clears the shared ChildrenList so entries from an earlier screen
        // do not count toward this form, and stores the task name in the static
        // Constants.taskName.
        setToolBar(view_toolbar, "临时巡检");
        ChildrenList.getChildrenList().removeAll();
        Constants.taskName = "临时巡检任务";

        manager = getFragmentManager();
        // The stall grid uses three columns.
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PollingWayAdapter(R.layout.item_dialog_left, thisActivity, true);
        // A tap toggles that stall in the selection. A selected stall is removed by swapping in a
        // new list without any equal object; an unselected one is appended. Either way the merged
        // stall object and its panel are rebuilt right away. Example: with [A, B] selected,
        // tapping B leaves [A], and tapping C then gives [A, C].
        adapter.setOnClickItemListener((jsonObject, postion) -> {
            if (adapter.jsonObjects.contains(jsonObject)) {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject obj : adapter.jsonObjects) {
                    if (!obj.equals(jsonObject)) {
                        list.add(obj);
                    }
                }
                adapter.jsonObjects = list;
            } else {
                adapter.jsonObjects.add(jsonObject);
            }
            adapter.notifyDataSetChanged();
            shopFragment(addShopData());

        });
        rv_list.setAdapter(adapter);
    }

    /**
     * Loads every stall under the point from "allShops" into the grid, and also makes the same
     * list the selection, so all stalls start selected. When the array is absent, the stall
     * sections are hidden.
     */
    void initShopData(String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject.getJSONArray("allShops") != null) {

            List<JSONObject> jsonObjects = JSONArray.parseArray(jsonObject.getJSONArray("allShops").toJSONString(), JSONObject.class);
            adapter.jsonObjects = jsonObjects;
            adapter.inspectObjectName = inspectObjectName;
            adapter.setNewData(jsonObjects);

            ll_polling_shop.setVisibility(View.VISIBLE);
            ll_shop.setVisibility(View.VISIBLE);
            v_shop.setVisibility(View.VISIBLE);
        } else {
            ll_polling_shop.setVisibility(View.GONE);
            ll_shop.setVisibility(View.GONE);
            v_shop.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the main editor and appends its objects to the shared list. Each object gets its own
     * editor in the container, at its index in the list. The panel opens for one
     * standard and collapses for two or more. With none, only the header shows.
     */
    void fragment(JSONObject jsonObject) {


        if (!MiscUtil.empty(jsonObject)) {
            JSONArray jsonArray = jsonObject.getJSONArray("inspectRecordObjectList");
            FragmentTransaction transaction = manager.beginTransaction();
            // With no object list, or an empty one, nothing is added or committed, and the panel
            // views keep their layout defaults.
            if (jsonArray != null && jsonArray.size() > 0) {

                List<InspectRecordObjectList> lists = JSONArray.parseArray(jsonArray.toJSONString(), InspectRecordObjectList.class);
                // Main objects are appended before any stall object, so they take the first slots.
                // shopFragment and groopData expect the stall object at index 1 whenever the list
                // holds exactly two entries.
                ChildrenList.getChildrenList().addAll(lists);
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each editor gets the object's JSON, 0, its own index i and the page
                    // category, so the index matches the object's slot in the shared list.
                    PollingContentEditFragment fragment = PollingContentEditFragment.
                            newInstance(jsonArray.getJSONObject(i), 0, i, objectCategory);

                    // remove on a fragment that was just created finds nothing to remove; add then
                    // places the fragment in fragment_site.
                    transaction.remove(fragment);
                    transaction.add(R.id.fragment_site, fragment).show(fragment);
                    // This only collapses the panel if the container is hidden at that moment. If
                    // it is visible, continue keeps the state set by earlier objects. Example: a
                    // first object with one standard opens the container, so a second object with
                    // three standards leaves it open.
                    if (jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses") != null &&
                            jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses").size() >= 2) {
                        if (fragment_site.getVisibility() != View.VISIBLE) {
                            ll_add_stand.setVisibility(View.GONE);
                            ll_polling.setVisibility(View.VISIBLE);
                            MiscUtil.setViewImage(iv_shang, thisActivity, R.drawable.shang);
                            MiscUtil.setViewImage(iv_xia, thisActivity, R.drawable.xia_black);
                            fragment_site.setVisibility(View.GONE);
                            isExtend = false;
                        } else {
                            continue;
                        }

                    } else if (jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses") != null &&
                            jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses").size() != 0) {

                        // Exactly one standard expands the panel and shows the add-standard row.
                        ll_polling.setVisibility(View.VISIBLE);
                        isExtend = true;
                        MiscUtil.setViewImage(iv_shang, thisActivity, R.drawable.shang_black);
                        MiscUtil.setViewImage(iv_xia, thisActivity, R.drawable.xia);
                        ll_add_stand.setVisibility(View.VISIBLE);
                        fragment_site.setVisibility(View.VISIBLE);
                    } else {
                        // No standards leaves only the header, with the container and the add row
                        // hidden.
                        ll_polling.setVisibility(View.VISIBLE);
                        fragment_site.setVisibility(View.GONE);
                        ll_add_stand.setVisibility(View.GONE);
                    }
                }
                // One commit after the loop adds all main editors at once.
                transaction.commit();
            }
        }
    }

    void shopFragment(JSONObject initObject) {

        // A null object means no stall is selected. The panel and its add row are hidden, and any
        // earlier stall entry at index 1 is removed from the shared list.
        if (initObject == null) {
            ll_add_stand_shop.setVisibility(View.GONE);
            fragment_site_shop.setVisibility(View.GONE);
            if (ChildrenList.getChildrenList().standardLists.size() == 2) {
                ChildrenList.getChildrenList().removeOne(1);
            }
        } else {
            // Dropping the old stall entry first makes a new selection replace the previous stall
            // object instead of stacking a second one.
            if (ChildrenList.getChildrenList().standardLists.size() == 2) {
                ChildrenList.getChildrenList().removeOne(1);

            }
            JSONArray jsonArray = initObject.getJSONArray("inspectRecordObjectList");
            FragmentTransaction transaction = manager.beginTransaction();
            if (jsonArray != null && jsonArray.size() > 0) {
                // The stall object is appended after the main entries. With one main object it
                // lands at index 1, as groopData and the removal above assume.
                List<InspectRecordObjectList> lists = JSONArray.parseArray(jsonArray.toJSONString(), InspectRecordObjectList.class);
                ChildrenList.getChildrenList().addAll(lists);
                for (int i = 0; i < jsonArray.size(); i++) {
                    // The index 1 passed here matches that slot. replace discards any earlier
                    // stall editor in the container.
                    PollingContentEditShopFragment fragment = PollingContentEditShopFragment.
                            newInstance(jsonArray.getJSONObject(i), 0, 1, objectCategory);

                    transaction.remove(fragment);
                    transaction.replace(R.id.fragment_site_shop, fragment).show(fragment);
                    // The commit sits inside the loop; addShopData always builds exactly one
                    // object, so the loop body runs once.
                    transaction.commit();

                    // With two or more standards, a hidden panel stays collapsed. If the panel is
                    // already visible, it is marked expanded and the method stops.
                    if (jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses") != null &&
                            jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses").size() >= 2) {
                        if (fragment_site_shop.getVisibility() != View.VISIBLE) {
                            ll_add_stand_shop.setVisibility(View.GONE);
                            MiscUtil.setViewImage(iv_shang_shop, thisActivity, R.drawable.shang);
                            MiscUtil.setViewImage(iv_xia_shop, thisActivity, R.drawable.xia_black);
                            fragment_site_shop.setVisibility(View.GONE);
                            isExtend_Shop = false;
                        } else {
                            isExtend_Shop = true;
                            return;
                        }
                    } else {
                        // With zero or one standard, the panel is expanded and the add-standard
                        // row shown.
                        isExtend_Shop = true;
                        MiscUtil.setViewImage(iv_shang_shop, thisActivity, R.drawable.shang_black);
                        MiscUtil.setViewImage(iv_xia_shop, thisActivity, R.drawable.xia);
                        ll_add_stand_shop.setVisibility(View.VISIBLE);
                        fragment_site_shop.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    void initDataJSON(String result) {
        // The object info and the point info both sit under pointDetailResponse in the response.
        JSONObject jsonObject = JSONObject.parseObject(result).getJSONObject("pointDetailResponse");
        JSONObject jsonObj = jsonObject.getJSONObject("defaultObjectInfo");
        pointObject = jsonObject.getJSONObject("pointWithTaskInfo");
        areaId = jsonObj.getString("areaId");
        pointId = pointObject.getString("pointId");
        pointName = pointObject.getString("pointName");

        et_desc.setText(pointObject.getString("inspectCheckDesc"));
        objectCategory = jsonObj.getString("objectCategory");
        et_name.setText("临时巡检任务");
        objectTypeId = jsonObj.getString("inspectObjectTypeId");
        tv_address.setText(jsonObj.getString("addrDetail"));

        // This replaces the areaId read from defaultObjectInfo above.
        areaId = jsonObject.getString("areaId");
        String area = jsonObj.getString("areaName");
        if (!MiscUtil.empty(area)) {

            // Keeps only the text after the last slash, so "North/Block 3/Hall A" becomes "Hall
            // A". With no slash, lastIndexOf returns -1, so the start index is 0 and the whole
            // name is kept.
            tv_area.setText(area.substring(area.lastIndexOf("/") + 1, area.length()));
        }
        tv_department.setText(jsonObj.getString("manageDeptName"));
        inspectObjectId = jsonObj.getString("id");

        inspectObjectName = jsonObj.getString("inspectObjectName");
        tv_polling_name.setText("（" + inspectObjectName + "）");
        // The category picks the icon and label. Values other than "asset" and "point" fall
        // through to the stall icon and label.
        if (objectCategory.equals("asset")) {
            MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_zc);
            tv_polling_type.setText("资产巡检");
        } else if (objectCategory.equals("point")) {
            MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_xjd);
            tv_polling_type.setText("巡检点巡检");
        } else {
            MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_dw);
            tv_polling_type.setText("档位巡检");
        }

        // objectCategory must already be set here because fragment passes it to every editor.
        fragment(jsonObject);
        // The photo grid starts with the empty listPic.
        myGrid(mgv_pic, listPic);
    }

    void postPolling() {
        // The checks run in this order: task name, level text, type text, then a non-empty shared
        // list. The first failing check shows a tip and nothing is sent.
        if (MiscUtil.empty(et_name.getText().toString())) {
            MiscUtil.tip(thisActivity, "巡检任务不能空");
        } else if (MiscUtil.empty(tv_level.getText().toString())) {
            MiscUtil.tip(thisActivity, "巡检级别不能空");
        } else if (MiscUtil.empty(tv_type.getText().toString())) {
            MiscUtil.tip(thisActivity, "巡检类型不能空");
        } else if (ChildrenList.getChildrenList().standardLists.size() == 0) {
            MiscUtil.tip(thisActivity, "巡检对象不能空");
        } else {
            // Cleared on each attempt, so an earlier aborted attempt leaves nothing behind.
            errJson = new ArrayList<>();

            PollingPost pollingPost = new PollingPost();
            // The task category is fixed, and the task holds exactly one point request.
            pollingPost.setTaskCategory("inspectRecordCategory_temporary");
            pollingPost.setTaskName(et_name.getText().toString());
            pollingPost.setTaskLevel(levelCode);
            pollingPost.setTaskTypeId(typeId);
            List<RecordPointRequests> recordPoints = new ArrayList<>();
            RecordPointRequests requests = new RecordPointRequests();
            requests.setFileIds(MiscUtil.listToStr(fileIds, ","));
            requests.setInspectCheckDesc(et_desc.getText().toString());
            requests.setInspectPointId(pointId);
            requests.setInspectPointName(pointName);
            List<RecordObjectRequests> recordObjects = new ArrayList<>();
            if (ChildrenList.getChildrenList().standardLists != null) {
                // Every shared-list entry, main and stall alike, becomes one object request.
                for (InspectRecordObjectList object : ChildrenList.getChildrenList().standardLists) {
                    RecordObjectRequests recordObject = new RecordObjectRequests();
                    recordObject.setInspectObjectId(object.getInspectObjectId());
                    inspectObjectType = object.getInspectObjectType();
                    // Each object is sent with the page's objectCategory, not with the
                    // inspectObjectType the object carries.
                    recordObject.setInspectObjectType(objectCategory);

                    inspectObjectName = object.getInspectObjectName();
                    recordObject.setInspectObjectName(object.getInspectObjectName());
                    List<RecordStandardRequests> recordStandardList = new ArrayList<>();
                    if (object.getRecordStandardResponses() != null) {
                        for (RecordStandardResponses responses : object.getRecordStandardResponses()) {
                            RecordStandardRequests recordStandard = new RecordStandardRequests();
                            recordStandard.setInspectStandardId(responses.getInspectStandardId());
                            recordStandard.setInspectStandardName(responses.getInspectStandardName());
                            // Null values fall back to tempAddFlag false and standardCategory "1".
                            // Stall standards already carry "2", set by addShopData.
                            recordStandard.setTempAddFlag(responses.getTempAddFlag() == null ? false : responses.getTempAddFlag());
                            recordStandard.setStandardCategory(responses.getStandardCategory() == null ? "1" : responses.getStandardCategory());
                            List<RecordItemRequests> recordItemRequests = new ArrayList<>();
                            if (responses.getRecordItemResponses() != null) {
                                for (RecordItemResponses itemResponses : responses.getRecordItemResponses()) {
                                    RecordItemRequests itemRequests = new RecordItemRequests();
                                    itemRequests.setDangerId(itemResponses.getDangerId());
                                    itemRequests.setErrorDesc(itemResponses.getErrorDesc());
                                    itemRequests.setErrorValueFlag(itemResponses.getErrorValueFlag());
                                    itemRequests.setFileIds(itemResponses.getFileIds());
                                    itemRequests.setFunCode(itemResponses.getFunCode());
                                    itemRequests.setImageFlag(itemResponses.getImageFlag());
                                    itemRequests.setTextFlag(itemResponses.getTextFlag());
                                    itemRequests.setInspectCode(itemResponses.getInspectCode());
                                    itemRequests.setInspectItemId(itemResponses.getInspectItemId());
                                    // The first failing item stops the whole submission. An error
                                    // answer on a text item needs an errorDesc, and an image item
                                    // needs fileIds.
                                    if (itemResponses.getErrorValueFlag() != null && itemResponses.getErrorValueFlag() == true &&
                                            itemResponses.getTextFlag() != null && itemResponses.getTextFlag() == true &&
                                            MiscUtil.empty(itemResponses.getErrorDesc())) {
                                        MiscUtil.tip(thisActivity, "表单信息未填完");
                                        return;
                                    } else if (itemRequests.getImageFlag() != null && itemRequests.getImageFlag() == true &&
                                            MiscUtil.empty(itemResponses.getFileIds())) {
                                        MiscUtil.tip(thisActivity, "表单图片必须上传");
                                        return;
                                    }
                                    itemRequests.setInspectItemName(itemResponses.getInspectItemName());
                                    itemRequests.setItemResultName(itemResponses.getItemResultName());
                                    // Every error answer is recorded for the result screen,
                                    // whether or not the item takes text.
                                    if (itemResponses.getErrorValueFlag() != null && itemResponses.getErrorValueFlag() == true) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("itemName", itemResponses.getInspectItemName());
                                        jsonObject.put("resultName", itemResponses.getItemResultName());
                                        jsonObject.put("fileIds", itemResponses.getFileIds());
                                        jsonObject.put("errorDesc", itemResponses.getErrorDesc());
                                        errJson.add(jsonObject);
                                    }
                                    itemRequests.setInspectResultId(itemResponses.getInspectResultId());
                                    itemRequests.setItemResultValue(itemResponses.getItemResultValue());
                                    itemRequests.setParentItemId(itemResponses.getParentItemId());
                                    recordItemRequests.add(itemRequests);
                                }
                            }
                            recordStandard.setRecordItemRequests(recordItemRequests);
                            recordStandardList.add(recordStandard);
                        }
                        recordObject.setRecordStandardRequests(recordStandardList);
                        recordObjects.add(recordObject);
                    } else {
                        MiscUtil.tip(thisActivity, "巡检标准不能空");
                        return;
                    }

                }
            }
            requests.setRecordObjectRequests(recordObjects);
            recordPoints.add(requests);
            pollingPost.setRecordPointRequests(recordPoints);

            // The JSON round trip turns the request bean into a plain map, with keys as fastjson
            // serializes the bean's properties.
            Map<String, Object> map = JSONObject.parseObject(JSONObject.toJSONString(pollingPost), Map.class);
            LoadingDialogUtil.creatDefault(this).show();
            HttpUtilNew.add_result(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    MiscUtil.tip(thisActivity, "提交成功");
                    // On success, two stored prefs values, the shared list and the files removed
                    // by SystemUtil.deleteFiles are cleared, so nothing carries over to the next
                    // form.
                    PrefsHelper.getInstance().setJSONValue("", "polling1");
                    PrefsHelper.getInstance().setJSONValue("", "polling2");

                    ChildrenList.getChildrenList().removeAll();
                    SystemUtil.deleteFiles();

                    Intent intent = new Intent();
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("inspectObjectId", inspectObjectId);
                    jsonObject.put("inspectObjectName", inspectObjectName);
                    jsonObject.put("inspectObjectType", objectTypeId);
                    jsonObject.put("inspectPointId", pointId);
                    jsonObject.put("inspectPointName", pointName);
                    jsonObject.put("objectCategory", objectCategory);
                    jsonObject.put("deviceCategoryId", objectTypeId);
                    // The record id comes back as a JSON string, so its quotes are stripped; for
                    // example "\"88\"" becomes "88".
                    jsonObject.put("inspectRecordId", result.replaceAll("\"", ""));
                    jsonObject.put("areaId", areaId);
                    jsonObject.put("areaName", tv_area.getText().toString());
                    intent.putExtra("errJson", JSON.toJSONString(errJson));
                    intent.putExtra("json", jsonObject.toJSONString());
                    intent.putExtra("areaId", areaId);
                    // finish after starting the result screen means Back does not return to the
                    // submitted form.
                    startAty(PollingTaskResultActivity.class, intent);
                    finish();

                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }


    @OnClick({R.id.tv_ok, R.id.tv_type, R.id.tv_level, R.id.ll_polling_shop, R.id.ll_polling, R.id.ll_add_stand, R.id.ll_add_stand_shop})
    public void onClick(View v) {
        // Taps that isFastDoubleClick flags are ignored.
        if (!isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.tv_ok:
                    postPolling();
                    break;
                case R.id.tv_type:
                    // Until the type dialog exists, a tap fetches the categories and getType opens
                    // the dialog. If that fetch fails, isSFirst stays true and the next tap tries
                    // again.
                    if (isSFirst) {
                        getType();
                    } else {
                        showType(tv_type);
                    }
                    break;
                case R.id.tv_level:
                    // If the first level fetch succeeded, getLevel opens the dialog straight away.
                    // If it failed, this call only refills levelMap, and a later tap opens the
                    // dialog.
                    if (isFirst) {
                        getLevel(false);
                    } else {
                        showLevel(tv_level);
                    }
                    break;
                case R.id.ll_polling_shop:
                    // Collapsing hides the stall container and add row. Expanding goes through
                    // setShop, which also sets the header text.
                    if (isExtend_Shop) {
                        tv_extend_shop.setText("展开详情");
                        ll_add_stand_shop.setVisibility(View.GONE);
                        MiscUtil.setViewImage(iv_shang_shop, thisActivity, R.drawable.shang);
                        MiscUtil.setViewImage(iv_xia_shop, thisActivity, R.drawable.xia_black);
                        fragment_site_shop.setVisibility(View.GONE);
                    } else {
                        setShop();
                    }
                    isExtend_Shop = isExtend_Shop ? false : true;
                    break;
                case R.id.ll_polling:
                    // The main panel toggle works the same way on the main container, its arrows
                    // and the tv_extend label.
                    if (isExtend) {
                        tv_extend.setText("展开详情");
                        ll_add_stand.setVisibility(View.GONE);
                        MiscUtil.setViewImage(iv_shang, thisActivity, R.drawable.shang);
                        MiscUtil.setViewImage(iv_xia, thisActivity, R.drawable.xia_black);
                        fragment_site.setVisibility(View.GONE);
                    } else {
                        tv_extend.setText("收起详情");
                        MiscUtil.setViewImage(iv_shang, thisActivity, R.drawable.shang_black);
                        MiscUtil.setViewImage(iv_xia, thisActivity, R.drawable.xia);
                        ll_add_stand.setVisibility(View.VISIBLE);
                        fragment_site.setVisibility(View.VISIBLE);
                    }
                    isExtend = isExtend ? false : true;
                    break;
                case R.id.ll_add_stand:
                    // An id chosen in the main picker is fetched as a standard and posted for
                    // position 0.
                    if (commonTwoDialog == null) {
                        commonTwoDialog = new CommonTwoDialog(thisActivity, 1, new CallbackString() {
                            @Override
                            public void onSelected(String selected) {
                                if (!MiscUtil.empty(selected))
                                    getStandardById(0, selected);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    commonTwoDialog.show();
                    break;
                case R.id.ll_add_stand_shop:
                    // An id chosen in the stall picker is posted for position 1.
                    if (commonTwoDialog_shop == null) {
                        commonTwoDialog_shop = new CommonTwoDialog(thisActivity, 2, new CallbackString() {
                            @Override
                            public void onSelected(String selected) {
                                if (!MiscUtil.empty(selected))
                                    getStandardById(1, selected);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    commonTwoDialog_shop.show();
                    break;
            }
        }

    }

    /**
     * A non-empty levelMap opens the dialog at once; otherwise the dictionary is fetched. The
     * parameter shadows the field and decides only whether the first entry is preselected.
     */
    void getLevel(Boolean isFirst) {
        if (levelMap.size() != 0)
            showLevel(tv_level);
        else {
            Map<String, Object> map = new HashMap<>();
            map.put("typeCode", "inspectTaskLevel");
            HttpUtilNew.dict_datas_graph(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    if (!MiscUtil.empty(result)) {
                        // The parsed array is cast to a list of maps; fastjson parses each entry
                        // as a JSONObject, which is a Map.
                        levelMap = (List<Map<String, Object>>) JSONArray.parse(result);
                        // With true, the first dictionary entry fills both the label and
                        // levelCode.
                        if (!MiscUtil.empty(levelMap) && isFirst == true) {
                            tv_level.setText(levelMap.get(0).get("name").toString());
                            levelCode = levelMap.get(0).get("code").toString();
                        }
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }

    /**
     * The wheel dialog is built on the first call and only re-shown after that. Its confirm and
     * cancel listeners are bound once, to the TextView passed on that first call.
     */
    void showLevel(final TextView textView) {
        if (!isFirst) {
            dialog1.show();
        } else {
            isFirst = false;
            View view = thisActivity.getLayoutInflater().inflate(R.layout.floor_dialog,
                    null);
            dialog1 = new Dialog(thisActivity,
                    R.style.transparentFrameWindowStyle);
            dialog1.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog1.getWindow();
            TextView tv_county_dialog_cancel = (TextView) view
                    .findViewById(R.id.tv_county_dialog_cancel);
            TextView tv_county_dialog_commit = (TextView) view
                    .findViewById(R.id.tv_county_dialog_commit);

            final WheelView wvaFirst = (WheelView) view
                    .findViewById(R.id.first_dialog_wv);
            wvaFirst.setOffset(1);

            // The static WheelView.selected is reset to 0 before the items are set; being static,
            // it is shared with the type dialog's wheel.
            WheelView.selected = 0;
            // Level rows are shown by their "name" key.
            wvaFirst.setItems(levelMap, "name");
            tv_county_dialog_cancel
                    .setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {
                            dialog1.dismiss();
                        }
                    });
            tv_county_dialog_commit
                    .setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {
                            dialog1.dismiss();
                            textView.setText(wvaFirst.getSeletedItem());
                            // The label and the code are read at the same wheel index, so they
                            // always describe the same dictionary row.
                            levelCode = levelMap.get(wvaFirst.getSeletedIndex()).get("code").toString();
                        }
                    });

            // The dialog window is full width and wraps its height, with y set to the display
            // height. setCanceledOnTouchOutside(false) stops taps outside the dialog from
            // dismissing it.
            window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = thisActivity.getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialog1.onWindowAttributesChanged(wl);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.show();
        }

    }

    /**
     * Same flow as showLevel, but over typeMap: rows are shown by "typeName", and a confirm stores
     * "id" in typeId. It uses dialog2 and isSFirst.
     */
    void showType(final TextView textView) {
        if (!isSFirst) {
            dialog2.show();
        } else {
            isSFirst = false;
            View view = thisActivity.getLayoutInflater().inflate(R.layout.floor_dialog,
                    null);
            dialog2 = new Dialog(thisActivity,
                    R.style.transparentFrameWindowStyle);
            dialog2.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog2.getWindow();
            TextView tv_county_dialog_cancel = (TextView) view
                    .findViewById(R.id.tv_county_dialog_cancel);
            TextView tv_county_dialog_commit = (TextView) view
                    .findViewById(R.id.tv_county_dialog_commit);

            final WheelView wvaFirst = (WheelView) view
                    .findViewById(R.id.first_dialog_wv);
            wvaFirst.setOffset(1);

            WheelView.selected = 0;
            wvaFirst.setItems(typeMap, "typeName");
            tv_county_dialog_cancel
                    .setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {
                            dialog2.dismiss();
                        }
                    });
            tv_county_dialog_commit
                    .setOnClickListener(new View.OnClickListener() {

                        public void onClick(View arg0) {
                            dialog2.dismiss();
                            textView.setText(wvaFirst.getSeletedItem());
                            typeId = typeMap.get(wvaFirst.getSeletedIndex()).get("id").toString();
                        }
                    });

            window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = thisActivity.getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialog2.onWindowAttributesChanged(wl);
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.show();
        }

    }

    /**
     * Fetches the task categories on every call and opens the type dialog after each successful
     * fetch. The click handler calls it only while isSFirst is true.
     */
    void getType() {
        Map<String, Object> map = new HashMap<>();
        map.put("typeCategory", "inspect_task");
        HttpUtilNew.inspect_category(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    typeMap = (List<Map<String, Object>>) JSONArray.parse(result);
                    showType(tv_type);

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Fetches a standard by id and posts the raw response, with the given position and 0, as an
     * EventInspect on the default EventBus. Position 0 is the main panel and 1 the stall panel.
     * Failures are only logged.
     */
    void getStandardById(int postion, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.inspect_standard_byid(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {

                EventBus.getDefault().post(new EventInspect(postion, 0, result));
            }

            @Override
            public void onFailure(String error) {
                LogUtil.e(error);
            }
        });
    }


    void myGrid(MyGridView myGridView, List<String> listPic) {
        setMyGridView(myGridView);

        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity);
        picGridViewAdapter.setOnItemClickListener((position, view) -> {
            // A position equal to listPic.size() is the cell just after the last photo; an empty
            // list also means taking a new photo.
            if (listPic == null || listPic.size() == 0 || listPic.size() == position) {
                //拍照
                photo();
            } else {
                //展示图片
                Bundle pBundle = new Bundle();
                // The cast needs listPic to be an ArrayList. It is created as one, and delPic
                // keeps that instance.
                pBundle.putStringArrayList("url", (ArrayList<String>) listPic);
                // The preview gets the tapped index and two false flags, and reads the shared
                // listPic by that index.
                pBundle.putInt("postion", position);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }
        });
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {

            @Override
            public void onItemDelClick(int position, View view) {
                delPic(position);
            }
        });
        myGridView.setAdapter(picGridViewAdapter);
        // The grid starts from the files list, which is empty until an upload succeeds.
        picGridViewAdapter.setData(files);

    }

    /**
     * Removes one photo from all three lists and asks the server to delete it. Example: with
     * listPic [a, b, c] and position 1, listPic becomes [a, c], files drop their second entry, and
     * b's id is sent to delPicData and removed from fileIds. listPic is cleared and refilled in
     * place, so myGrid's listener keeps the same ArrayList; files becomes a new list and is handed
     * to the adapter again.
     */
    public void delPic(int postion) {
        ArrayList<Files> images = new ArrayList<>();
        ArrayList<String> image = new ArrayList<>();

        for (int i = 0; i < listPic.size(); i++) {
            if (postion != i) {
                image.add(listPic.get(i));
                images.add(files.get(i));
            } else {
                delPicData(fileIds.get(postion));
                fileIds.remove(postion);
            }
        }

        listPic.clear();
        listPic.addAll(image);
        files.clear();
        files = images;
        picGridViewAdapter.setData(files);
    }

    /**
     * Sizes the grid in density-independent units. At density 2.0 it is 486 px wide with 156 px
     * columns; three 78 dp columns use 234 dp of the 243 dp width.
     */
    void setMyGridView(MyGridView myGridView) {

        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (78 * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(3);

    }

    /**
     * Watermarks the captured image via SPUtils.getWaterPic and uploads it when the watermarked
     * file exists. A successful response is parsed as Files and appended to fileIds, listPic,
     * files and the adapter in one step, which keeps the lists index-aligned. A parse error is
     * swallowed, leaving all lists unchanged.
     */
    void postPicData(Bitmap bitmap, String path) {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, path, "临时巡检");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    if (!MiscUtil.empty(result)) {
                        try {
                            Files file = JSONObject.parseObject(result, Files.class);
                            fileIds.add(file.getId());
                            listPic.add(file.getPath());
                            files.add(file);
                            picGridViewAdapter.addData(file);
                        } catch (Exception e) {
                        }
                    }

                }

                @Override
                public void onFailure(String error) {

                }
            });
        } else {
            // If the watermarked file is missing, the loading dialog is closed here and no upload
            // happens.
            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    /**
     * Requests a server delete. On success the first occurrence of the id, if any is still
     * present, is removed from fileIds.
     */
    void delPicData(String id) {
        HttpUtilNew.delFile(id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                fileIds.remove(id);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Uploads a photo for a single form item. The raw upload response and the three positions are
     * posted together as an EventFilesNew on the default EventBus. The loading dialog is shown
     * only while the activity is not finishing, and it is closed on every path.
     */
    void postPicItem(Bitmap bitmap, String picUrl, int postion_index, int postion_stand, int
            postion) {

        if (!thisActivity.isFinishing())
            LoadingDialogUtil.creatDefault(thisActivity).show();
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "任务巡检");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    EventBus.getDefault().post(new EventFilesNew(postion_index, postion_stand,
                            postion, result));
                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        } else {
            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 300 is an item photo, whose target positions are read from the static Constant
        // fields when the result arrives. Request 400 is a point photo started by photo(). Both
        // need a returned path that exists and decodes to a bitmap.
        switch (requestCode) {
            case 300:

                if (data != null) {
                    String picUrlItem = data.getStringExtra("path");
                    if (MiscUtil.isExists(picUrlItem)) {
                        Bitmap bitmap = MiscUtil.saveBmp(picUrlItem);
                        if (bitmap != null) {
                            postPicItem(bitmap, picUrlItem, Constant.postion_index, Constant.postion_stand,
                                    Constant.postion_item);
                        }
                    }
                }

                break;

            case 400:

                if (data != null) {
                    String picUrl = data.getStringExtra("path");

                    if (MiscUtil.isExists(picUrl)) {
                        Bitmap bitmap = MiscUtil.saveBmp(picUrl);
                        if (bitmap != null) {
                            postPicData(bitmap, picUrl);
                        }
                    }
                }
                break;


        }
    }

    /**
     * Asks for camera permission under request 200, then starts the capture with request 400 so
     * its result reaches the point-photo branch of onActivityResult.
     */
    void photo() {
        //点击拍照
        ZbPermission.needPermission(this, 200, Permission.CAMERA, new
                ZbPermission.ZbPermissionCallback() {
                    @Override
                    public void permissionSuccess(int requestCode) {
                        SPUtils.photoPic(thisActivity, 400);
                    }

                    @Override
                    public void permissionFail(int requestCode) {
                        MiscUtil.tip(thisActivity, "授予拍照权限失败");
                    }
                });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the static json value, the level and type labels, and their ids under fixed keys.
        outState.putString("json", json);
        outState.putString("levelName", tv_level.getText().toString());
        outState.putString("typeName", tv_type.getText().toString());
        outState.putString("typeId", typeId);
        outState.putString("levelCode", levelCode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on to ZbPermission lets the callbacks registered in photo() run.
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Merges the selected stalls into one stall object and returns it wrapped as
     * {inspectRecordObjectList: [object]}. An empty selection returns null, so shopFragment hides
     * the panel. groopData runs before shopFragment swaps the stall entry, so earlier answers can
     * be copied into the new object; setShop also expands the panel.
     */
    private JSONObject addShopData() {

        if (adapter.jsonObjects.size() == 0) {
            return null;
        } else {
            List<RecordItemResponses> itemRes = groopData();
            setShop();


            JSONObject map = new JSONObject();
            List<JSONObject> inspectRecordObjectList = new ArrayList<>();
            JSONObject inspectRecordObject = new JSONObject();
            String name = "";
            String id = "";
            List<RecordStandardResponses> jsonArray = new ArrayList<>();
            for (JSONObject object : adapter.jsonObjects) {
                // Ids get a comma in front of each and names a trailing space. Example: stalls 7
                // "A" and 9 "B" give ",7,9", cut to "7,9", and "A B ", trimmed to "A B".
                id += "," + object.getString("inspectObjectId");
                name += object.getString("inspectObjectName") + " ";
                if (object.getJSONArray("recordStandardResponses") != null) {
                    jsonArray.addAll(JSONObject.parseArray(object.getJSONArray
                            ("recordStandardResponses").toJSONString(), RecordStandardResponses
                            .class));
                }

            }
            if (MiscUtil.empty(id)) {
                return null;
            } else {
                // Standards shared by several stalls appear only once, keyed by standard id.
                List<RecordStandardResponses> standards = removeDuplicate(jsonArray);
                inspectRecordObject.put("inspectObjectId", id.substring(1));
                inspectRecordObject.put("inspectObjectName", name.trim());
                inspectRecordObject.put("inspectObjectType", "gear");
                List<RecordStandardResponses> records = new ArrayList<>();
                for (RecordStandardResponses inspectStandard : standards) {
                    List<RecordItemResponses> recordItemResponses = new ArrayList<>();
                    RecordStandardResponses responses = new RecordStandardResponses();
                    responses.setInspectStandardId(inspectStandard.getInspectStandardId());
                    responses.setInspectStandardName(inspectStandard.getInspectStandardName());
                    // Merged standards are marked category "2" and not temporarily added, unlike
                    // the main defaults applied in postPolling.
                    responses.setStandardCategory("2");
                    responses.setTempAddFlag(false);

                    for (RecordItemResponses inspectItem : inspectStandard.getRecordItemResponses()) {

                        RecordItemResponses itemResponses = new RecordItemResponses();
                        Boolean isExit = false;
                        // Earlier answers are matched by item name, taking the first match.
                        // Same-named items in different standards therefore receive the same
                        // answer. Without a match, the template's own answer fields are used.
                        if (itemRes != null)
                            for (RecordItemResponses respon : itemRes) {
                                if (respon.getInspectItemName().equals(inspectItem.getInspectItemName
                                        ())) {
                                    itemResponses.setFiles(respon.getFiles());
                                    itemResponses.setFileIds(respon.getFileIds());
                                    itemResponses.setErrorDesc(respon.getErrorDesc());
                                    itemResponses.setItemResultValue(respon.getItemResultValue());
                                    itemResponses.setItemResultName(respon.getItemResultName());
                                    itemResponses.setErrorValueFlag(respon.getErrorValueFlag());
                                    itemResponses.setDangerId(respon.getDangerId());
                                    isExit = true;
                                    break;
                                }
                            }
                        if (!isExit) {
                            itemResponses.setItemResultValue(inspectItem.getItemResultValue());
                            itemResponses.setItemResultName(inspectItem.getItemResultName());
                            itemResponses.setFileIds(inspectItem.getFileIds());
                            itemResponses.setFiles(inspectItem.getFiles());
                            itemResponses.setErrorDesc(inspectItem.getErrorDesc());
                            itemResponses.setErrorValueFlag(inspectItem.getErrorValueFlag());
                            itemResponses.setDangerId(inspectItem.getDangerId());
                        }
                        // Flags, ids, codes and result options always come from the template item,
                        // never from an earlier answer.
                        itemResponses.setTextFlag(inspectItem.getTextFlag());
                        itemResponses.setImageFlag(inspectItem.getImageFlag());

                        itemResponses.setInspectItemId(inspectItem.getInspectItemId());
                        itemResponses.setInspectItemName(inspectItem.getInspectItemName());
                        itemResponses.setFunCode(inspectItem.getFunCode());
                        itemResponses.setInspectCode(inspectItem.getInspectCode());
                        itemResponses.setInspectResultId(inspectItem.getInspectResultId());
                        itemResponses.setParentItemId(inspectItem.getParentItemId());
                        List<RecordResultResponses> recordResultResponsess = new ArrayList<>();
                        for (RecordResultResponses resultResponses : inspectItem.getRecordResultResponses()) {
                            RecordResultResponses responsesr = new RecordResultResponses();
                            responsesr.setItemName(resultResponses.getItemName());
                            responsesr.setDangerFlag(resultResponses.getDangerFlag());
                            responsesr.setErrorFlag(resultResponses.getErrorFlag());
                            responsesr.setItemValue(resultResponses.getItemValue());
                            recordResultResponsess.add(responsesr);
                        }
                        itemResponses.setRecordResultResponses(recordResultResponsess);
                        recordItemResponses.add(itemResponses);
                    }
                    responses.setRecordItemResponses(recordItemResponses);
                    records.add(responses);
                }
                inspectRecordObject.put("recordStandardResponses", records);
                inspectRecordObjectList.add(inspectRecordObject);
                map.put("inspectRecordObjectList", inspectRecordObjectList);

                // Reparsing the serialized map gives plain JSONObject and JSONArray values in
                // place of the Java lists put in above.
                return JSONObject.parseObject(map.toJSONString());
            }


        }
    }

    /**
     * Keeps the first standard for each id, in input order. Example: ids [s1, s2, s1] give [s1,
     * s2].
     */
    private List<RecordStandardResponses> removeDuplicate(List<RecordStandardResponses> list) {
        List<RecordStandardResponses> newStands = new ArrayList<>();
        for (RecordStandardResponses stand : list) {

            Boolean isExit = true;
            for (RecordStandardResponses news : newStands) {
                if (news.getInspectStandardId().equals(stand.getInspectStandardId())) {
                    isExit = false;
                    break;
                }
            }
            if (isExit)
                newStands.add(stand);
        }
        return newStands;
    }

    /**
     * Collects every item answer from the stall entry at index 1, but only when the shared list
     * holds exactly two entries; otherwise it returns an empty list. This lets answers survive a
     * change in the stall selection.
     */
    private List<RecordItemResponses> groopData() {
        List<RecordItemResponses> recordItemRequests = new ArrayList<>();
        if (ChildrenList.getChildrenList().standardLists.size() == 2) {
            InspectRecordObjectList object = ChildrenList.getChildrenList().standardLists.get(1);
            if (object.getRecordStandardResponses() != null) {
                for (RecordStandardResponses responses : object.getRecordStandardResponses()) {
                    if (responses.getRecordItemResponses() != null) {
                        recordItemRequests.addAll(responses.getRecordItemResponses());
                    }
                }
            }
        }

        return recordItemRequests;
    }

    /**
     * Expands the stall panel and shows its add-standard row, without touching isExtend_Shop;
     * callers update the flag.
     */
    void setShop() {
        tv_extend_shop.setText("收起详情");
        MiscUtil.setViewImage(iv_shang_shop, thisActivity, R.drawable.shang_black);
        MiscUtil.setViewImage(iv_xia_shop, thisActivity, R.drawable.xia);
        ll_add_stand_shop.setVisibility(View.VISIBLE);
        fragment_site_shop.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the stall owner's name and phone when the lookup returns data, and hides the section
     * on an empty result or a failure. The success path also closes the loading dialog that
     * getInstall opened.
     */
    void getShopBoss(String shopId) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        HttpUtilNew.basic_shop_boss_list(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    tv_user_name.setText(jsonObject.getString("name"));
                    tv_user_phone.setText(jsonObject.getString("phone"));
                    ll_shop.setVisibility(View.VISIBLE);
                } else {
                    ll_shop.setVisibility(View.GONE);
                }
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onFailure(String error) {
                ll_shop.setVisibility(View.GONE);
            }
        });
    }
}
