/*
 * Shows one inspection record for a scanned code, lets the inspector fill in the object's
 * standards and an optional shop section, attaches photos, and submits everything as one result.
 * getInstall loads the point detail, and its success handler runs initData, initShopData,
 * shopFragment(shopData()) and getShopBoss in that order, because each step reads fields the
 * previous one set: inspectObjectName, the adapter's shop data and mainObjectCount. The main
 * objects and the shop block are shown in fragments and shared through the ChildrenList instance.
 * Indices 0 to mainObjectCount-1 hold the main objects and index mainObjectCount holds the shop
 * block. Changing the shop selection rebuilds that block through addShopData, and postPolling
 * walks ChildrenList to build the PollingPost.
 */
package com.dratelix.rudez.npmarket.ui.polling;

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
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ChooseGridViewAdapter;
import com.dratelix.rudez.npmarket.adapter.polling.PollingWayAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.Constants;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.polling.InspectRecordObjectList;
import com.dratelix.rudez.npmarket.mvp.model.polling.PointWithTaskInfo;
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
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PollingTaskPollingStallActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_type_value)
    TextView tv_type_value;
    @BindView(R.id.tv_installAddr_value)
    TextView tv_installAddr_value;
    @BindView(R.id.tv_department_value)
    TextView tv_department_value;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.fragment_site)
    LinearLayout fragment_site;
    @BindView(R.id.fragment_site_shop)
    LinearLayout fragment_site_shop;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_extend)
    TextView tv_extend;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.iv_shang)
    ImageView iv_shang;
    @BindView(R.id.iv_xia)
    ImageView iv_xia;
    @BindView(R.id.ll_add_stand)
    LinearLayout ll_add_stand;
    @BindView(R.id.tv_polling_name)
    TextView tv_polling_name;
    @BindView(R.id.tv_polling_type)
    TextView tv_polling_type;
    @BindView(R.id.iv_polling)
    ImageView iv_polling;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_task_name)
    TextView tv_task_name;

    @BindView(R.id.iv_shang_shop)
    ImageView iv_shang_shop;
    @BindView(R.id.tv_extend_shop)
    TextView tv_extend_shop;
    @BindView(R.id.iv_xia_shop)
    ImageView iv_xia_shop;
    @BindView(R.id.ll_add_stand_shop)
    LinearLayout ll_add_stand_shop;
    @BindView(R.id.ll_polling_shop)
    LinearLayout ll_polling_shop;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.ll_polling)
    LinearLayout ll_polling;

    /**
     * The "pointWithTaskInfo" part of the point detail, kept as raw JSON. initData reads the task
     * level, description, photos and task name from it and also turns it into the
     * pointWithTaskInfo bean.
     */
    JSONObject pointObject;
    FragmentManager manager;
    /**
     * Ids and names taken from the default object in initData. postPolling and its success handler
     * read them to build the request and the summary passed to the result screen.
     */
    String recordId, qrcodeId, inspectObjectType, inspectObjectTypeName, inspectPointId, inspectPointName, inspectObjectId, objectTypeId,
            areaId, inspectObjectName, objectCategory;
    /**
     * Items answered with an error flag, collected during postPolling. The list is reset at the
     * start of each submit, so an aborted attempt leaves nothing behind, and it is passed as JSON
     * to the result screen.
     */
    List<JSONObject> errJson = new ArrayList<>();
    ChooseGridViewAdapter picGridViewAdapter;
    /**
     * Point photos kept as three parallel lists: the Files beans, their paths for the preview
     * screen, and their ids for the request. initData, postPicData and delPic change all three
     * together so that index i refers to the same photo in each list.
     */
    List<Files> files = new ArrayList<>();
    ArrayList<String> listPic = new ArrayList<>();
    List<String> fileIds = new ArrayList<>();
    /**
     * Whether the main section and the shop section are expanded. Each click on a header flips its
     * flag, so the flag has to match what is on screen, and fragment() and shopFragment() set it
     * whenever they change visibility.
     */
    Boolean isExtend = true, isExtend_Shop = false;
    PollingWayAdapter adapter;
    CommonTwoDialog commonTwoDialog1, commonTwoDialog2;
    /**
     * Bean copy of pointObject. postPolling takes the record id, point id and point name from it,
     * so a submit before initData has run has nothing to read.
     */
    PointWithTaskInfo pointWithTaskInfo;
    /**
     * Shops currently chosen in the shop grid. It is seeded in initShopData and rebuilt on each
     * click. When it holds more than one entry, postPolling sends the shop block once for each
     * extra point.
     */
    List<JSONObject> inspectPoint = new ArrayList<>();
    /**
     * Number of main objects added to ChildrenList by fragment(). It is also the index of the
     * single shop block that follows them, and it is passed as that index to the shop fragment,
     * the standard dialog and groopData.
     */
    private int mainObjectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Storage (request code 100) and camera (request code 200) are requested as soon as the
        // screen opens. photo() asks for the camera again with a callback before it takes a
        // picture.
        ZbPermission.needPermission(this, 100, Permission.STORAGE);
        ZbPermission.needPermission(this, 200, Permission.CAMERA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_task_polling_new;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        MiscUtil.initImage(getApplicationContext());
        // Only the intent extras are read here. The recordId and qrcodeId written in
        // onSaveInstanceState are not read back on this path.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            recordId = bundle.getString("recordId");
            qrcodeId = bundle.getString("qrcodeId");
        }
        // The record id is stored in the shared Constants field, and ChildrenList is emptied
        // before any fragment is built. Without the clear, entries left from an earlier screen
        // would come before the new main objects, and every index based on mainObjectCount would
        // point at the wrong entry.
        Constants.inspectRecordId = recordId;
        ChildrenList.getChildrenList().removeAll();
        // initView must run before getInstall, because the success handler of getInstall writes to
        // the adapter created here.
        initView();
        getInstall();
    }

    void getInstall() {
        // Loads the point detail for this record and code. An empty result skips all setup and
        // leaves the screen with only the views built in initView.
        LoadingDialogUtil.creatDefault(this).show();
        HttpUtilNew.inspect_point_detail(recordId, qrcodeId, new Xutils.XCallBack() {

            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    // The order matters. initData sets inspectObjectName and, through fragment(),
                    // mainObjectCount. initShopData compares shops against that name. shopData
                    // reads the adapter data initShopData filled. shopFragment places the block at
                    // mainObjectCount.
                    initData(result);
                    initShopData(result);
                    shopFragment(shopData());
                    getShopBoss(inspectObjectId);
                }
                // On success getShopBoss also closes the loading dialog when its own request
                // succeeds. On failure only this close runs.
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    void initView() {
        setToolBar(view_toolbar, "任务巡检");
        // A second loading dialog is shown here while getInstall shows its own. The screen relies
        // on the close calls in the getInstall and getShopBoss callbacks to dismiss them.
        LoadingDialogUtil.creatDefault(this).show();
        manager = this.getFragmentManager();
        // The shop grid uses three columns. The adapter's jsonObjects list holds the current
        // selection, separate from the full shop list given to setNewData.
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PollingWayAdapter(R.layout.item_dialog_left, thisActivity, true);
        // A click toggles one shop in the selection, then rebuilds the shop block from the new
        // selection. inspectPoint is cleared first and replaced by a copy of the selection, so it
        // never shares the adapter's list.
        adapter.setOnClickItemListener((jsonObject, postion) -> {
            inspectPoint.clear();
            //如果包含选中的，则过滤掉该元素，并添加 不包含则添加数据
            if (adapter.jsonObjects.contains(jsonObject)) {
                // Removal builds a new list of every entry not equal to the clicked one. Because
                // equals compares JSON content, all equal entries are dropped, not just the first.
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject jsonObject1 : adapter.jsonObjects) {
                    if (!jsonObject1.equals(jsonObject)) {
                        list.add(jsonObject1);
                    }
                }
                adapter.jsonObjects = list;
            } else {
                adapter.jsonObjects.add(jsonObject);
            }

            List<JSONObject> list = new ArrayList<>();
            for (JSONObject jsonObj : adapter.jsonObjects) {
                list.add(jsonObj);
            }
            inspectPoint = list;
            adapter.notifyDataSetChanged();
            // addShopData returns null when nothing is selected. shopFragment then hides the shop
            // section and drops the old shop entry from ChildrenList.
            shopFragment(addShopData());
        });
        rv_list.setAdapter(adapter);
    }

    /**
     * 数据初始化
     *
     * @param result
     */
    void initShopData(String result) {
        // Builds the initial shop selection from "allShops". If any shop is flagged selected, the
        // selection is those shops plus any shop named like the inspected object. If none is
        // flagged, every shop is selected.
        if (!MiscUtil.empty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if (jsonObject.getJSONArray("allShops") != null) {
                List<JSONObject> chooses = new ArrayList<>();
                List<JSONObject> jsons = JSONArray.parseArray(jsonObject.getJSONArray("allShops").toJSONString(), JSONObject.class);
                Boolean selected = false;
                for (JSONObject jsonObj : jsons) {
                    // A selected shop is added and skipped over with continue, so a shop that is
                    // both selected and named like the object is added only once.
                    if (jsonObj.getBoolean("selected") != null && jsonObj.getBoolean("selected")) {
                        selected = true;
                        chooses.add(jsonObj);
                        continue;
                    }
                    // inspectObjectName must already be set by initData, or this call throws.
                    // Example: A selected, B plain, C named like the object gives [A, C]. With
                    // nothing selected, [A, B, C] is used instead.
                    if (inspectObjectName.equals(jsonObj.getString("inspectObjectName"))) {
                        chooses.add(jsonObj);
                    }
                }
                if (selected) {
                    adapter.jsonObjects = chooses;
                } else {
                    adapter.jsonObjects = jsons;
                }
                // inspectPoint starts with the same shops as the initial selection, so a submit
                // without any grid click still knows which points were picked.
                inspectPoint.addAll(adapter.jsonObjects);
                adapter.selected = selected;
                adapter.inspectObjectName = inspectObjectName;

                // The grid shows every shop, while jsonObjects, set above, stays as the selected
                // subset that the adapter and addShopData read.
                adapter.setNewData(jsons);
            }
        }
    }

    /**
     * 数据初始化
     *
     * @param result
     */
    void initData(String result) {
        if (!MiscUtil.empty(result)) {
            // The result nests "pointDetailResponse", which holds "defaultObjectInfo" for the
            // scanned object, "pointWithTaskInfo" for the task, and the "inspectRecordObjectList"
            // that fragment() reads.
            JSONObject jsonObject = JSONObject.parseObject(result).getJSONObject("pointDetailResponse");
            JSONObject jsonObj = jsonObject.getJSONObject("defaultObjectInfo");
            pointObject = jsonObject.getJSONObject("pointWithTaskInfo");

            areaId = jsonObj.getString("areaId");
            // The code id from the default object replaces the one passed in the intent, so later
            // code uses the server's value.
            qrcodeId = jsonObj.getString("qrcodeId");
            String area = jsonObj.getString("areaName");
            if (!MiscUtil.empty(area)) {
                // Only the last path segment of the area name is shown. For example "A/B/C" shows
                // "C". A name without "/" gives lastIndexOf -1, so the whole name is shown.
                tv_area.setText(area.substring(area.lastIndexOf("/") + 1, area.length()));
            }
            objectTypeId = jsonObj.getString("inspectObjectTypeId");
            objectCategory = jsonObj.getString("objectCategory");
            tv_type_value.setText(jsonObj.getString("inspectObjectTypeName"));
            tv_installAddr_value.setText(jsonObj.getString("addrDetail"));
            tv_department_value.setText(jsonObj.getString("manageDeptName"));
            tv_level.setText(pointObject.getString("taskLevelName"));

            inspectObjectId = jsonObj.getString("id");
            inspectObjectName = jsonObj.getString("inspectObjectName");
            tv_polling_name.setText("（" + inspectObjectName + "）");
            tv_polling_type.setText("档位巡检");
            // objectCategory chooses the icon and label: "asset" and "point" each have their own,
            // and any other value falls back to the stall label. The same value is passed to every
            // fragment and sent as each object's type in postPolling.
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

            SPUtils.setUrgency(thisActivity, tv_level, pointObject.getString("taskLevel"));
            et_desc.setText(pointObject.getString("inspectCheckDesc"));

            // fileIds is cleared before the point's existing photos are added, and listPic and
            // fileIds get one entry per Files bean, in the same order as files.
            fileIds.clear();
            if (pointObject.getJSONArray("files") != null) {
                files = JSONArray.parseArray(pointObject.getJSONArray("files").toJSONString(), Files.class);
                for (Files file : files) {
                    listPic.add(file.getPath());
                    fileIds.add(file.getId());
                }
            }

            Constants.taskName = pointObject.getString("taskName");
            tv_task_name.setText(Constants.taskName);
            // The JSON round trip turns the raw task object into a PointWithTaskInfo bean, which
            // postPolling reads.
            pointWithTaskInfo = JSONObject.parseObject(pointObject.toJSONString(), PointWithTaskInfo.class);
            //填充数据
            fragment(jsonObject);
            // The photo grid is built only after files is filled above, so it starts out showing
            // the saved photos.
            myGrid(mgv_pic);
        }
    }

    /**
     * 填充fragment
     */
    void fragment(JSONObject jsonObject) {

        if (!MiscUtil.empty(jsonObject)) {
            JSONArray jsonArray = jsonObject.getJSONArray("inspectRecordObjectList");
            // One transaction adds every main-object fragment. It is committed only when the list
            // is not empty, and in that case mainObjectCount keeps its earlier value, which starts
            // at 0.
            FragmentTransaction transaction = manager.beginTransaction();
            if (jsonArray != null && jsonArray.size() > 0) {
                List<InspectRecordObjectList> lists = JSONArray.parseArray(jsonArray.toJSONString(), InspectRecordObjectList.class);
                ChildrenList.getChildrenList().addAll(lists);
                // The lists are added to ChildrenList before the fragments are created, so entry i
                // already exists when fragment i is built with index i.
                mainObjectCount = lists.size();
                // Every object gets its own editor in the container, at its index in ChildrenList.
                for (int i = 0; i < jsonArray.size(); i++) {

                    PollingContentEditFragment fragment = PollingContentEditFragment.newInstance(jsonArray.getJSONObject(i), 1, i, objectCategory);
                    transaction.add(R.id.fragment_site, fragment).show(fragment);

                    // Each object's standard count sets how the main section looks, and later
                    // objects can override earlier ones. Two or more standards collapse the
                    // section unless it is already visible. Exactly one expands it. None hides the
                    // section and its header.
                    if (jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses") != null &&
                            jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses").size() >= 2) {
                        // View.VISIBLE is 0. For example, if object 0 has one standard, which
                        // expands the section, and object 1 has three, the section stays expanded.
                        if (fragment_site.getVisibility() == 0) {
                            continue;
                        } else {
                            ll_add_stand.setVisibility(View.GONE);
                            ll_polling.setVisibility(View.VISIBLE);
                            MiscUtil.setViewImage(iv_shang, thisActivity, R.drawable.shang);
                            MiscUtil.setViewImage(iv_xia, thisActivity, R.drawable.xia_black);
                            fragment_site.setVisibility(View.GONE);
                            isExtend = false;
                        }
                    } else if (jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses") != null &&
                            jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses").size() != 0) {
                        isExtend = true;
                        ll_polling.setVisibility(View.VISIBLE);
                        MiscUtil.setViewImage(iv_shang, thisActivity, R.drawable.shang_black);
                        MiscUtil.setViewImage(iv_xia, thisActivity, R.drawable.xia);
                        fragment_site.setVisibility(View.VISIBLE);
                    } else {
                        fragment_site.setVisibility(View.GONE);
                        ll_add_stand.setVisibility(View.GONE);
                        ll_polling.setVisibility(View.GONE);
                    }
                }
                transaction.commit();
            }
        }

    }

    /**
     * 填充fragment
     */
    void shopFragment(JSONObject initObject) {
        // Receives the output of shopData or addShopData, which is a JSON object whose
        // "inspectRecordObjectList" holds a single merged shop object, or null when no shop
        // applies.
        if (MiscUtil.empty(initObject)) {
            ll_add_stand_shop.setVisibility(View.GONE);
            fragment_site_shop.setVisibility(View.GONE);
            // ChildrenList holds the main objects, then at most one shop block. An entry past the
            // main objects is the previous shop block, and it is dropped before a new one is added,
            // so a rebuild after a selection change replaces the block instead of appending.
            if (ChildrenList.getChildrenList().standardLists.size() > mainObjectCount) {
                ChildrenList.getChildrenList().removeOne(mainObjectCount);
            }
            return;
        }
        // The same replacement as the empty branch. It must run before addAll below so the new
        // shop block lands right after the main objects.
        if (ChildrenList.getChildrenList().standardLists.size() > mainObjectCount) {
            ChildrenList.getChildrenList().removeOne(mainObjectCount);
        }
        // The section is made visible before the branches below, so the >= 2 branch always finds
        // it visible, keeps it expanded and returns.
        JSONArray jsonArray = initObject.getJSONArray("inspectRecordObjectList");
        fragment_site_shop.setVisibility(View.VISIBLE);
        ll_add_stand_shop.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = manager.beginTransaction();
        if (jsonArray != null && jsonArray.size() > 0) {
            List<InspectRecordObjectList> lists = JSONArray.parseArray(jsonArray.toJSONString(), InspectRecordObjectList.class);
            // The new shop block is appended right after the main objects, at index
            // mainObjectCount, which is the index passed to the fragment below and the one read by
            // groopData and postPolling.
            ChildrenList.getChildrenList().addAll(lists);
            for (int i = 0; i < jsonArray.size(); i++) {

                PollingContentEditShopFragment fragment = PollingContentEditShopFragment.newInstance(jsonArray.getJSONObject(i), 1, mainObjectCount, objectCategory);
                transaction.remove(fragment);
                // replace swaps out any shop fragment already in the container, so rebuilding
                // after a selection change shows only the new block.
                transaction.replace(R.id.fragment_site_shop, fragment).show(fragment);
                transaction.commit();
                // With fewer than two standards, or none, the shop section is shown expanded and
                // its flag set to true, so the next header click collapses it.
                if (jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses") != null &&
                        jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses").size() >= 2) {
                    if (fragment_site_shop.getVisibility() == 0) {
                        isExtend_Shop = true;
                        return;
                    } else {
                        ll_add_stand_shop.setVisibility(View.GONE);
                        MiscUtil.setViewImage(iv_shang_shop, thisActivity, R.drawable.shang);
                        MiscUtil.setViewImage(iv_xia_shop, thisActivity, R.drawable.xia_black);
                        fragment_site_shop.setVisibility(View.GONE);
                        isExtend_Shop = false;
                    }

                } else {
                    isExtend_Shop = true;
                    MiscUtil.setViewImage(iv_shang_shop, thisActivity, R.drawable.shang_black);
                    MiscUtil.setViewImage(iv_xia_shop, thisActivity, R.drawable.xia);
                    ll_add_stand_shop.setVisibility(View.VISIBLE);
                    fragment_site_shop.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 采集完数据提交
     */
    void postPolling() {
        // An empty shop selection stops the submit. Otherwise one point request is built from
        // ChildrenList, extra shop points are added, and the result is posted. Any failed check
        // below shows a tip and returns before anything is sent.
        if (adapter.jsonObjects.size() == 0) {
            MiscUtil.tip(this, "标准项必须");
            return;
        }
        PollingPost pollingPost = new PollingPost();
        pollingPost.setId(pointWithTaskInfo.getInspectRecordId());
        pollingPost.setTaskCategory("inspectRecordCategory_official");

        // Point id and name come from the task bean and are kept in fields, because the success
        // handler and the extra-point loop both need them.
        inspectPointId = pointWithTaskInfo.getPointId();
        inspectPointName = pointWithTaskInfo.getPointName();

        List<RecordPointRequests> recordPoints = new ArrayList<>();
        List<RecordObjectRequests> recordObjects = new ArrayList<>();
        RecordPointRequests requests = new RecordPointRequests();
        // The point's photo ids are joined with "," into one field, taken from fileIds, which
        // postPicData and delPic keep in step with the grid.
        requests.setFileIds(MiscUtil.listToStr(fileIds, ","));
        requests.setInspectCheckDesc(et_desc.getText().toString());
        requests.setInspectPointId(inspectPointId);
        requests.setInspectPointName(inspectPointName);

        RecordObjectRequests recordObject;
        //设置点下面的项集合
        errJson = new ArrayList<>();
        // Entries are read in ChildrenList order, main objects first and then the shop block, and
        // that order is what the extra-point copy below depends on.
        if (ChildrenList.getChildrenList().standardLists != null) {
            for (InspectRecordObjectList object : ChildrenList.getChildrenList().standardLists) {
                recordObject = new RecordObjectRequests();

                recordObject.setInspectObjectId(object.getInspectObjectId());
                inspectObjectType = object.getInspectObjectType();
                // The category from initData is sent for every object, while the object's own type
                // is kept only in the inspectObjectType field.
                recordObject.setInspectObjectType(objectCategory);
                inspectObjectTypeName = object.getInspectObjectName();
                recordObject.setInspectObjectName(object.getInspectObjectName());

                List<RecordStandardRequests> recordStandardList = new ArrayList<>();
                if (object.getRecordStandardResponses() != null) {
                    RecordStandardRequests recordStandard;
                    for (RecordStandardResponses responses : object.getRecordStandardResponses()) {
                        recordStandard = new RecordStandardRequests();

                        recordStandard.setInspectStandardId(responses.getInspectStandardId());
                        recordStandard.setInspectStandardName(responses.getInspectStandardName());
                        // Missing values get defaults: tempAddFlag null becomes false, and
                        // standardCategory null becomes "1". The shop builders set "2" explicitly.
                        recordStandard.setTempAddFlag(responses.getTempAddFlag() == null ? false : responses.getTempAddFlag());
                        recordStandard.setStandardCategory(responses.getStandardCategory() == null ? "1" : responses.getStandardCategory());

                        List<RecordItemRequests> recordItemRequests = new ArrayList<>();
                        if (responses.getRecordItemResponses() != null) {
                            RecordItemRequests itemRequests;
                            for (RecordItemResponses itemResponses : responses.getRecordItemResponses()) {
                                itemRequests = new RecordItemRequests();
                                itemRequests.setDangerId(itemResponses.getDangerId());
                                itemRequests.setErrorDesc(itemResponses.getErrorDesc());
                                itemRequests.setErrorValueFlag(itemResponses.getErrorValueFlag());
                                itemRequests.setFileIds(itemResponses.getFileIds());
                                itemRequests.setFunCode(itemResponses.getFunCode());
                                itemRequests.setImageFlag(itemResponses.getImageFlag());
                                itemRequests.setInspectCode(itemResponses.getInspectCode());
                                itemRequests.setInspectItemId(itemResponses.getInspectItemId());

                                // An item flagged as an error that has a text field needs an error
                                // description, and an item flagged as needing a picture needs file
                                // ids. The first item that fails either check aborts the whole
                                // submit.
                                if (itemResponses.getErrorValueFlag() != null && itemResponses.getErrorValueFlag() &&
                                        itemResponses.getTextFlag() != null && itemResponses.getTextFlag() && MiscUtil.empty(itemResponses.getErrorDesc())) {
                                    MiscUtil.tip(thisActivity, "表单信息未填完");
                                    return;
                                }

                                if (itemResponses.getImageFlag() != null && itemResponses.getImageFlag() && MiscUtil.empty(itemResponses.getFileIds())) {
                                    MiscUtil.tip(thisActivity, "表单图片必须上传");
                                    return;
                                }
                                // Each error item is also recorded with its name, result, files
                                // and description for the result screen. This happens after both
                                // checks, so only items that passed reach errJson.
                                if (itemResponses.getErrorValueFlag() != null && itemResponses.getErrorValueFlag()) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("itemName", itemResponses.getInspectItemName());
                                    jsonObject.put("resultName", itemResponses.getItemResultName());
                                    jsonObject.put("fileIds", itemResponses.getFileIds());
                                    jsonObject.put("errorDesc", itemResponses.getErrorDesc());
                                    errJson.add(jsonObject);
                                }

                                itemRequests.setInspectItemName(itemResponses.getInspectItemName());
                                itemRequests.setInspectResultId(itemResponses.getInspectResultId());
                                itemRequests.setItemResultName(itemResponses.getItemResultName());
                                itemRequests.setItemResultValue(itemResponses.getItemResultValue());
                                itemRequests.setParentItemId(itemResponses.getParentItemId());
                                recordItemRequests.add(itemRequests);
                            }
                        }
                        recordStandard.setRecordItemRequests(recordItemRequests);
                        recordStandardList.add(recordStandard);
                    }
                } else {
                    // An object with no standards list aborts the submit. An empty but non-null
                    // list passes and sends no standards.
                    MiscUtil.tip(thisActivity, "巡检标准不能空");
                    return;
                }
                recordObject.setRecordStandardRequests(recordStandardList);
                recordObjects.add(recordObject);
            }
        }
        requests.setRecordObjectRequests(recordObjects);
        recordPoints.add(requests);
        //如果多选店
        if (inspectPoint.size() > 1) {
            // Serializing once and parsing again on each pass gives every extra point its own
            // copies of the objects, so later changes to one request cannot affect another.
            String jsonArray = JSONArray.toJSONString(recordObjects);
            RecordPointRequests requestNew;
            List<RecordObjectRequests> recordObjectsNew;
            for (JSONObject inspectPoint : inspectPoint) {
                requestNew = new RecordPointRequests();
                recordObjectsNew = JSONArray.parseArray(jsonArray, RecordObjectRequests.class);
                List<RecordObjectRequests> recordObject1 = new ArrayList<>();
                // The scanned point already has the full request, so it is skipped. With shops A
                // (scanned), B and C selected, three point requests are sent: A with every object,
                // and B and C with only the shop block.
                if (inspectPoint.getString("inspectPointId").equals(inspectPointId)) {
                    continue;
                }
                requestNew.setInspectPointId(inspectPoint.getString("inspectPointId"));
                requestNew.setInspectPointName(inspectPoint.getString("inspectPointName"));
                requestNew.setFileIds(requests.getFileIds());
                requestNew.setInspectCheckDesc(requests.getInspectCheckDesc());
                // Each extra point gets only the shop block. fragment() adds the main objects to
                // ChildrenList first and shopFragment() adds the shop object after them. So the
                // main objects belong only to the scanned point.
                recordObject1.add(recordObjectsNew.get(mainObjectCount));
                requestNew.setRecordObjectRequests(recordObject1);
                recordPoints.add(requestNew);
            }
        }
        pollingPost.setRecordPointRequests(recordPoints);
        LoadingDialogUtil.creatDefault(this).show();
        // The PollingPost bean is turned into a plain Map through a JSON round trip before it is
        // posted.
        Map<String, Object> map = JSONObject.parseObject(JSONObject.toJSONString(pollingPost), Map.class);
        HttpUtilNew.add_result(map, new Xutils.XCallBack() {

            @Override
            public void onSuccess(String result) {
                // After a successful submit, the shared ChildrenList is emptied and
                // SystemUtil.deleteFiles runs. A summary of the object, point and area plus the
                // error list is then handed to PollingTaskResultActivity, and this screen
                // finishes.
                ChildrenList.getChildrenList().removeAll();
                SystemUtil.deleteFiles();
                Intent intent = new Intent();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("inspectObjectId", inspectObjectId);
                jsonObject.put("inspectObjectName", inspectObjectName);
                jsonObject.put("inspectObjectType", objectTypeId);
                jsonObject.put("objectCategory", objectCategory);
                jsonObject.put("deviceCategoryId", inspectObjectType);
                jsonObject.put("inspectPointId", inspectPointId);
                jsonObject.put("inspectPointName", inspectPointName);
                jsonObject.put("deviceCategoryId", objectTypeId);
                jsonObject.put("inspectRecordId", recordId);
                jsonObject.put("areaId", areaId);
                jsonObject.put("areaName", tv_area.getText().toString());
                intent.putExtra("errJson", JSON.toJSONString(errJson));
                intent.putExtra("json", jsonObject.toJSONString());
                intent.putExtra("areaId", areaId);
                startAty(PollingTaskResultActivity.class, intent);

                finish();
            }

            @Override
            public void onFailure(String error) {
            }
        });

    }

    /**
     * Sets up the point photo grid. A click on the slot at files.size(), one past the last photo,
     * or any click while there are no photos, starts photo(). Any other slot opens the preview at
     * that position over listPic.
     */
    void myGrid(MyGridView myGridView) {
        setMyGridView(myGridView);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity);
        picGridViewAdapter.setOnItemClickListener((postion, view) -> {
            if (files == null || files.size() == 0 || files.size() == postion) {
                photo();
            } else {
                Bundle pBundle = new Bundle();
                pBundle.putStringArrayList("url", listPic);
                pBundle.putInt("postion", postion);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                pBundle.putString("bussName", "任务巡检");
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }
        });
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int postion, View view) {
                delPic(postion);
            }
        });
        myGridView.setAdapter(picGridViewAdapter);
        picGridViewAdapter.setData(files);
    }
    /**
     * Rebuilds listPic and files without the photo at this position, and deletes its id on the
     * server and from fileIds. Example: paths [a, b, c] and position 1 give [a, c], and b's id
     * goes to delPicData. fileIds.remove takes an int, so it removes by index.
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
        listPic = image;
        files.clear();
        files = images;
        picGridViewAdapter.setData(files);
    }

    /**
     * The album picker allows at most 3 - listPic.size() more images, so with two photos already
     * present only one more can be picked.
     */
    public void photoPic(List<Files> listPic) {
        if (null == listPic) {
            listPic = new ArrayList<>();
        }
        Album.image(thisActivity)
                .multipleChoice().camera(true)
                .columnCount(3)
                .selectCount(3 - listPic.size())
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        for (AlbumFile file : result) {

                        }
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();

    }
    /**
     * Sizes are given in dp and scaled by screen density. At density 2.0 the grid is 243 * 2 = 486
     * px wide with 78 * 2 = 156 px columns, three columns in all.
     */
    void setMyGridView(MyGridView myGridView) {
        int length = 78;
        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int postions = (int) (length * density);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        myGridView.setLayoutParams(l);

        myGridView.setColumnWidth(postions);

        myGridView.setNumColumns(3);
    }

    /**
     * Watermarks the picture with SPUtils.getWaterPic and uploads the file at the returned path.
     * If no file exists at that path, the dialog is closed and nothing is uploaded.
     */
    void postPicData(Bitmap bitmap, String picUrl) {
        if (!thisActivity.isFinishing()) {
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "任务巡检");
        final File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (MiscUtil.empty(result)) {
                            return;
                        }
                        // The uploaded Files bean is added to all three photo lists and to the
                        // grid together, so delPic can keep using one index for all of them. A
                        // parse error is caught and leaves the lists unchanged.
                        Files files = JSONObject.parseObject(result, Files.class);
                        fileIds.add(files.getId());
                        listPic.add(files.getPath());
                        PollingTaskPollingStallActivity.this.files.add(files);
                        picGridViewAdapter.addData(files);
                    } catch (Exception e) {

                    }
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


    /**
     * Asks the server to delete an uploaded file by id. Both callbacks are empty, so the result
     * has no effect on the screen.
     */
    void delPicData(String id) {
        HttpUtilNew.delFile(id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @OnClick({R.id.tv_ok, R.id.ll_polling, R.id.ll_add_stand, R.id.ll_polling_shop, R.id.ll_add_stand_shop})
    public void onClick(View v) {
        // A click that isFastDoubleClick reports as repeated is dropped, which keeps a quick
        // double tap on the submit button from running postPolling twice.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_ok:
                postPolling();
                break;
            case R.id.ll_polling_shop:
                // The header toggles the shop section. Collapsing hides it and its add-standard
                // row. Expanding goes through setShop. The flag is flipped after either branch.
                if (isExtend_Shop) {
                    tv_extend_shop.setText("展开详情");
                    ll_add_stand_shop.setVisibility(View.GONE);
                    MiscUtil.setViewImage(iv_shang_shop, thisActivity, R.drawable.shang);
                    MiscUtil.setViewImage(iv_xia_shop, thisActivity, R.drawable.xia_black);
                    fragment_site_shop.setVisibility(View.GONE);
                } else {
                    setShop();
                }
                isExtend_Shop = !isExtend_Shop;
                break;
            case R.id.ll_polling:
                // The same toggle for the main section. Unlike the shop header, both branches set
                // the header text here.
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
                isExtend = !isExtend;
                break;
            case R.id.ll_add_stand:
                // Each dialog is created once and reused. Type 1 adds a standard to the main
                // section and type 2 to the shop section, and the chosen id is fetched and sent on
                // to the matching index.
                if (commonTwoDialog1 == null) {
                    commonTwoDialog1 = new CommonTwoDialog(thisActivity, 1, new CallbackString() {
                        @Override
                        public void onSelected(String data) {
                            if (!MiscUtil.empty(data)) {
                                // Index 0 is the first main object and mainObjectCount the shop
                                // section, matching the index passed to the fragments' newInstance.
                                getStandardById(0, data);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                commonTwoDialog1.show();
                break;
            case R.id.ll_add_stand_shop:
                if (commonTwoDialog2 == null) {
                    commonTwoDialog2 = new CommonTwoDialog(thisActivity, 2, new CallbackString() {
                        @Override
                        public void onSelected(String data) {
                            if (!MiscUtil.empty(data)) {
                                getStandardById(mainObjectCount, data);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                commonTwoDialog2.show();
                break;
        }
    }


    /**
     * Fetches a standard by id and posts the raw result as an EventInspect carrying the target
     * position. Nothing is posted on an empty result, and failures are only logged.
     */
    void getStandardById(int postion, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.inspect_standard_byid(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {

                    EventBus.getDefault().post(new EventInspect(postion, 0, result));
                }

            }

            @Override
            public void onFailure(String error) {
                LogUtil.e(error);
            }
        });
    }

    /**
     * 发送图片
     *
     * @param bitmap
     * @param picUrl
     */
    void postPicItem(Bitmap bitmap, String picUrl, int postion_index, int postion_stand, int postion) {
        // Uploads a picture taken for a single form item. Unlike postPicData, nothing is stored
        // here: the raw upload result is posted with the three position values, so an EventBus
        // subscriber can attach it to the item the picture was taken for.
        if (!thisActivity.isFinishing()) {
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "任务巡检");
        final File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    EventBus.getDefault().post(new EventFilesNew(postion_index, postion_stand, postion, result));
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

        // Request code 400 comes from photo() and is a point photo. Request code 300 is an item
        // photo whose positions are read from the shared Constant fields. Both need a path that
        // exists and a decodable bitmap before anything is uploaded.
        switch (requestCode) {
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
        }
    }

    /**
     * 拍照
     */
    void photo() {
        // SPUtils.photoPic is called only after the camera permission is granted, with request
        // code 400, which onActivityResult maps to a point photo.
        ZbPermission.needPermission(this, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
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
        // Saves the two ids that key the detail request.
        outState.putString("recordId", recordId);
        outState.putString("qrcodeId", qrcodeId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 权限的回调
     *
     * @param requestCode  权限请求码
     * @param permissions  权限数组
     * @param grantResults 允许结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * 巡检点数据填充
     */
    private JSONObject shopData() {
        // Builds the first shop block from the full shop list. The first loop only checks whether
        // any shop is flagged selected. The second decides which shops are merged: selected shops,
        // shops named like the inspected object, or every shop when none is selected.
        if (adapter.getData().size() == 0) {
            return null;
        } else {
            isExtend_Shop = true;
            setShop();
            JSONObject map = new JSONObject();
            List<JSONObject> inspectRecordObjectList = new ArrayList<>();
            JSONObject inspectRecordObject = new JSONObject();
            String id = "";
            String name = "";

            Boolean selected = false;
            List<RecordStandardResponses> jsonArray = new ArrayList<>();
            for (JSONObject shopItem : adapter.getData()) {
                // This pass sets selected, and the next pass needs it, because it decides whether
                // an unselected, unmatched shop is merged.
                if (shopItem.getBoolean("selected") != null && shopItem.getBoolean("selected")) {
                    selected = true;
                }
            }
            // A selected shop's standards are marked with its selected flag. Standards from a shop
            // matched only by name, or from one added because nothing is selected, keep the flag
            // that was parsed from the JSON.
            for (JSONObject shopItem : adapter.getData()) {
                if (shopItem.getBoolean("selected") != null && shopItem.getBoolean("selected")) {
                    id += "," + shopItem.getString("inspectObjectId");
                    name += shopItem.getString("inspectObjectName") + " ";
                    if (shopItem.getJSONArray("recordStandardResponses") != null) {
                        List<RecordStandardResponses> recordStandardResponses = new ArrayList<>();
                        List<RecordStandardResponses> responses = JSONObject.parseArray(shopItem.getJSONArray("recordStandardResponses").
                                toJSONString(), RecordStandardResponses.class);
                        for (RecordStandardResponses respon : responses) {
                            respon.setSelected(shopItem.getBoolean("selected") == null ? false : shopItem.getBoolean("selected"));

                            recordStandardResponses.add(respon);
                        }
                        jsonArray.addAll(recordStandardResponses);
                    }
                    continue;
                }
                // Even when some shops are selected, a shop named like the inspected object is
                // still merged, matching the selection initShopData puts in the adapter.
                if (inspectObjectName.equals(shopItem.getString("inspectObjectName"))) {
                    id += "," + shopItem.getString("inspectObjectId");
                    name += shopItem.getString("inspectObjectName") + " ";
                    if (shopItem.getJSONArray("recordStandardResponses") != null) {

                        jsonArray.addAll(JSONObject.parseArray(shopItem.getJSONArray("recordStandardResponses").
                                toJSONString(), RecordStandardResponses.class));
                    }
                    continue;
                }
                if (!selected) {
                    id += "," + shopItem.getString("inspectObjectId");
                    name += shopItem.getString("inspectObjectName") + " ";
                    if (shopItem.getJSONArray("recordStandardResponses") != null) {

                        jsonArray.addAll(JSONObject.parseArray(shopItem.getJSONArray("recordStandardResponses").
                                toJSONString(), RecordStandardResponses.class));
                    }
                    continue;
                }
            }
            if (MiscUtil.empty(id)) {
                return null;
            }
            // Several shops can share a standard, so only the first standard with each
            // inspectStandardId is kept. Its items come from the first shop that listed it.
            List<RecordStandardResponses> standards = removeDuplicate(jsonArray);
            // Ids are joined with a leading comma and names with a trailing space. For shops s1
            // and s2 that gives ",s1,s2" and "n1 n2 ", which become "s1,s2" and "n1 n2".
            inspectRecordObject.put("inspectObjectId", id.substring(1));
            inspectRecordObject.put("inspectObjectName", name.trim());
            inspectRecordObject.put("inspectObjectType", "gear");
            List<RecordStandardResponses> records = new ArrayList<>();
            RecordStandardResponses responses;
            List<RecordItemResponses> recordItemResponses;
            RecordItemResponses itemResponses;
            for (RecordStandardResponses inspectStandard : standards) {
                recordItemResponses = new ArrayList<>();
                responses = new RecordStandardResponses();
                responses.setInspectStandardId(inspectStandard.getInspectStandardId());
                responses.setInspectStandardName(inspectStandard.getInspectStandardName());
                // Each merged standard is rebuilt with category "2" and tempAddFlag false. Items
                // and their result options are copied field by field into new objects, so the
                // block shares no objects with the parsed shop data.
                responses.setStandardCategory("2");
                responses.setTempAddFlag(false);
                responses.setSelected(inspectStandard.getSelected() == null ? false : inspectStandard.getSelected());
                for (RecordItemResponses inspectItem : inspectStandard.getRecordItemResponses()) {
                    itemResponses = new RecordItemResponses();
                    itemResponses.setItemResultValue(inspectItem.getItemResultValue());
                    itemResponses.setItemResultName(inspectItem.getItemResultName());
                    itemResponses.setFiles(inspectItem.getFiles());
                    itemResponses.setFileIds(inspectItem.getFileIds());
                    itemResponses.setErrorDesc(inspectItem.getErrorDesc());
                    itemResponses.setErrorValueFlag(inspectItem.getErrorValueFlag());
                    itemResponses.setDangerId(inspectItem.getDangerId());
                    itemResponses.setTextFlag(inspectItem.getTextFlag());
                    itemResponses.setImageFlag(inspectItem.getImageFlag());
                    itemResponses.setInspectItemId(inspectItem.getInspectItemId());
                    itemResponses.setInspectItemName(inspectItem.getInspectItemName());
                    itemResponses.setFunCode(inspectItem.getFunCode());
                    itemResponses.setInspectCode(inspectItem.getInspectCode());
                    itemResponses.setInspectResultId(inspectItem.getInspectResultId());
                    itemResponses.setParentItemId(inspectItem.getParentItemId());
                    List<RecordResultResponses> recordResults = new ArrayList<>();
                    for (RecordResultResponses resultResponses : inspectItem.getRecordResultResponses()) {
                        RecordResultResponses recordResult = new RecordResultResponses();
                        recordResult.setItemName(resultResponses.getItemName());
                        recordResult.setDangerFlag(resultResponses.getDangerFlag());
                        recordResult.setErrorFlag(resultResponses.getErrorFlag());
                        recordResult.setItemValue(resultResponses.getItemValue());
                        recordResults.add(recordResult);
                    }
                    itemResponses.setRecordResultResponses(recordResults);
                    recordItemResponses.add(itemResponses);
                }
                responses.setRecordItemResponses(recordItemResponses);
                records.add(responses);
            }

            inspectRecordObject.put("recordStandardResponses", records);
            inspectRecordObjectList.add(inspectRecordObject);
            map.put("inspectRecordObjectList", inspectRecordObjectList);
            // The JSON round trip turns the bean lists into plain JSON, which shopFragment reads
            // with getJSONArray.
            return JSONObject.parseObject(map.toJSONString());
        }
    }

    /**
     * 巡检点数据填充
     */
    private JSONObject addShopData() {
        // Rebuilds the shop block from the current selection in adapter.jsonObjects. Every
        // selected shop is merged, with no name matching.
        if (adapter.jsonObjects.size() == 0) {
            return null;
        }
        // Answers already entered in the shop section (ChildrenList index mainObjectCount) are
        // captured before the section is rebuilt, so changing the shop selection keeps them.
        List<RecordItemResponses> itemRes = groopData();
        isExtend_Shop = true;
        setShop();
        JSONObject map = new JSONObject();
        List<JSONObject> inspectRecordObjectList = new ArrayList<>();
        JSONObject inspectRecordObject = new JSONObject();
        String id = "";
        String name = "";

        List<RecordStandardResponses> jsonArray = new ArrayList<>();
        // For each selected shop, its standards are parsed and given that shop's selected flag,
        // null becoming false, before all of them are merged and de-duplicated.
        for (JSONObject shopItem : adapter.jsonObjects) {
            id += "," + shopItem.getString("inspectObjectId");
            name += shopItem.getString("inspectObjectName") + " ";
            if (shopItem.getJSONArray("recordStandardResponses") != null) {
                List<RecordStandardResponses> recordStandardResponses = new ArrayList<>();
                List<RecordStandardResponses> responses = JSONObject.parseArray(shopItem.getJSONArray("recordStandardResponses").
                        toJSONString(), RecordStandardResponses.class);
                for (RecordStandardResponses respon : responses) {
                    respon.setSelected(shopItem.getBoolean("selected") == null ? false : shopItem.getBoolean("selected"));

                    recordStandardResponses.add(respon);
                }
                jsonArray.addAll(recordStandardResponses);
            }

        }
        if (MiscUtil.empty(id)) {
            return null;
        }

        List<RecordStandardResponses> standards = removeDuplicate(jsonArray);
        inspectRecordObject.put("inspectObjectId", id.substring(1));
        inspectRecordObject.put("inspectObjectName", name.trim());
        inspectRecordObject.put("inspectObjectType", "gear");
        List<RecordStandardResponses> records = new ArrayList<>();
        RecordStandardResponses responses;
        List<RecordItemResponses> recordItemResponses;
        RecordItemResponses itemResponses;
        for (RecordStandardResponses inspectStandard : standards) {
            recordItemResponses = new ArrayList<>();
            responses = new RecordStandardResponses();
            responses.setInspectStandardId(inspectStandard.getInspectStandardId());
            responses.setInspectStandardName(inspectStandard.getInspectStandardName());
            responses.setStandardCategory("2");
            responses.setTempAddFlag(false);
            responses.setSelected(inspectStandard.getSelected() == null ? false : inspectStandard.getSelected());
            for (RecordItemResponses inspectItem : inspectStandard.getRecordItemResponses()) {
                itemResponses = new RecordItemResponses();
                // Answers saved by groopData are matched to the new items by inspectItemName, and
                // the first match wins. Files, file ids, description, result, error flag and
                // danger id come from the saved answer. An item with no match takes them from the
                // shop data.
                Boolean isExit = false;
                if (itemRes != null) {
                    for (RecordItemResponses respon : itemRes) {
                        if (respon.getInspectItemName().equals(inspectItem.getInspectItemName())) {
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
                }
                if (!isExit) {
                    itemResponses.setItemResultValue(inspectItem.getItemResultValue());
                    itemResponses.setItemResultName(inspectItem.getItemResultName());
                    itemResponses.setFileIds(inspectItem.getFileIds());
                    itemResponses.setErrorDesc(inspectItem.getErrorDesc());
                    itemResponses.setDangerId(inspectItem.getDangerId());
                    itemResponses.setErrorValueFlag(inspectItem.getErrorValueFlag());
                }
                // Flags, ids, codes and result options always come from the new standard, so only
                // answers carry over between rebuilds.
                itemResponses.setTextFlag(inspectItem.getTextFlag());
                itemResponses.setImageFlag(inspectItem.getImageFlag());
                itemResponses.setInspectItemId(inspectItem.getInspectItemId());
                itemResponses.setInspectItemName(inspectItem.getInspectItemName());
                itemResponses.setFunCode(inspectItem.getFunCode());
                itemResponses.setInspectCode(inspectItem.getInspectCode());
                itemResponses.setInspectResultId(inspectItem.getInspectResultId());
                itemResponses.setParentItemId(inspectItem.getParentItemId());
                List<RecordResultResponses> recordResults = new ArrayList<>();
                for (RecordResultResponses resultResponses : inspectItem.getRecordResultResponses()) {
                    RecordResultResponses recordResult = new RecordResultResponses();
                    recordResult.setItemName(resultResponses.getItemName());
                    recordResult.setDangerFlag(resultResponses.getDangerFlag());
                    recordResult.setErrorFlag(resultResponses.getErrorFlag());
                    recordResult.setItemValue(resultResponses.getItemValue());
                    recordResults.add(recordResult);
                }
                itemResponses.setRecordResultResponses(recordResults);
                recordItemResponses.add(itemResponses);
            }
            responses.setRecordItemResponses(recordItemResponses);
            records.add(responses);
        }

        inspectRecordObject.put("recordStandardResponses", records);
        inspectRecordObjectList.add(inspectRecordObject);
        map.put("inspectRecordObjectList", inspectRecordObjectList);
        return JSONObject.parseObject(map.toJSONString());
    }


    /**
     * 去重
     */
    private List<RecordStandardResponses> removeDuplicate(List<RecordStandardResponses> list) {
        // Keeps the first standard with each inspectStandardId, in input order. Example: ids [s1,
        // s2, s1] give [s1, s2]. The scan costs one pass over the kept list for each input.
        List<RecordStandardResponses> newStands = new ArrayList<>();
        for (RecordStandardResponses stand : list) {
            boolean isExit = true;
            for (RecordStandardResponses news : newStands) {
                if (news.getInspectStandardId().equals(stand.getInspectStandardId())) {
                    isExit = false;
                }
            }
            if (isExit) {
                newStands.add(stand);
            }
        }
        return newStands;
    }


    /**
     * Flattens every item answer of the shop entry. Returns an empty list, never null, when
     * ChildrenList holds no entry after the main objects.
     */
    List<RecordItemResponses> groopData() {
        List<RecordItemResponses> recordItemRequests = new ArrayList<>();
        if (ChildrenList.getChildrenList().standardLists.size() > mainObjectCount) {
            InspectRecordObjectList object = ChildrenList.getChildrenList().standardLists.get(mainObjectCount);
            if (object.getRecordStandardResponses() != null) {
                // Items are listed in standard order, so when two standards have items with the
                // same name, addShopData's first match takes the earlier one.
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
     * Puts the shop section into its expanded look. Callers set isExtend_Shop to match, except the
     * header click, which flips the flag after calling this.
     */
    void setShop() {
        tv_extend_shop.setText("收起详情");
        MiscUtil.setViewImage(iv_shang_shop, thisActivity, R.drawable.shang_black);
        MiscUtil.setViewImage(iv_xia_shop, thisActivity, R.drawable.xia);
        ll_add_stand_shop.setVisibility(View.VISIBLE);
        fragment_site_shop.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the shop owner by the inspected object's id and shows the name and phone row only
     * when the result is not empty. The success path also closes the loading dialog. On failure
     * the row is hidden and the dialog is left open.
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
