/*
 * Runs an ad-hoc inspection started from a scanned code: the code is resolved to an inspection
 * point, its standards are shown in a fragment, and the user picks a level and type, attaches
 * photos and submits the result. Control starts at initEventAndData, which reads the code and
 * calls initView, then initData, getStandard and addFragment in turn. Submission in postPolling
 * walks the objects held by the shared ChildrenList singleton and nests points, objects, standards
 * and items into one PollingPost. Photos are uploaded as soon as they come back from the camera,
 * and only their ids travel with the post. Per-item photos are handed back to subscribers through
 * EventBus rather than stored here.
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
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.Constants;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.pollingpost.PollingPost;
import com.dratelix.rudez.npmarket.mvp.model.pollingpost.RecordItemRequests;
import com.dratelix.rudez.npmarket.mvp.model.pollingpost.RecordObjectRequests;
import com.dratelix.rudez.npmarket.mvp.model.pollingpost.RecordPointRequests;
import com.dratelix.rudez.npmarket.mvp.model.pollingpost.RecordStandardRequests;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectItems;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectObjectList;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectStandards;
import com.dratelix.rudez.npmarket.util.ChildrenList;
import com.dratelix.rudez.npmarket.util.ChildrenListNew;
import com.dratelix.rudez.npmarket.util.EventFiles;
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
 * @category 扫码获取位置信息
 * @category 现场巡检
 * @category 填写基本信息
 * 巡检详情
 */

public class PollingScanPollingActivity extends BaseActivity {

    //工具条
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    /**
     * dialog1 is the level picker and dialog2 the type picker; each is built once by showLevel or
     * showType and then reused, so they are null until the first successful fetch.
     */
    Dialog dialog1, dialog2;
    /**
     * Apart from levelCode, which the level picker sets, these are overwritten in postPolling by
     * each object in turn, so after the loop they hold the last object's values, which the success
     * callback puts into the result JSON.
     */
    String inspectObjectType, inspectObjectId, objectTypeId, codeId, inspectObjectName, areaId, pointName, levelCode;
    @BindView(R.id.et_name)
    EditText et_name;//名称
    @BindView(R.id.tv_level)
    TextView tv_level;//工单级别
    @BindView(R.id.tv_type)
    TextView tv_type;//工单类型
    @BindView(R.id.tv_area)
    TextView tv_area;//所属区域
    @BindView(R.id.tv_address)
    TextView tv_address;//地址信息
    @BindView(R.id.et_desc)
    EditText et_desc;//工单描述
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.fragment_site)
    LinearLayout fragment_site;
    @BindView(R.id.ll_polling)
    LinearLayout ll_polling;
    @BindView(R.id.tv_polling_name)
    TextView tv_polling_name;
    @BindView(R.id.iv_polling)
    ImageView iv_polling;
    @BindView(R.id.tv_polling_type)
    TextView tv_polling_type;
    @BindView(R.id.tv_extend)
    TextView tv_extend;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.iv_shang)
    ImageView iv_shang;
    @BindView(R.id.iv_xia)
    ImageView iv_xia;
    @BindView(R.id.ll_add_stand)
    LinearLayout ll_add_stand;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    FragmentManager manager;
    /**
     * Rebuilt on every submit attempt and filled with one entry per item flagged as abnormal; it
     * is passed to the result screen as the "errJson" extra.
     */
    List<JSONObject> errJson = new ArrayList<>();
    ChooseGridViewAdapter picGridViewAdapter;
    /**
     * files, listPic and fileIds are parallel lists for the point-level photos: postPicData
     * appends to all three in the same order and delPic removes by the same index, so the
     * positions must stay aligned.
     */
    List<Files> files = new ArrayList<>();
    CommonTwoDialog commonTwoDialog;
    List<String> listPic = new ArrayList<>();
    List<String> fileIds = new ArrayList<>();
    /**
     * Filled from the dictionary and category requests; the picker wheels show these maps by
     * "name" and "typeName", and the selected wheel index is used to read "code" or "id" from the
     * same list.
     */
    List<Map<String, Object>> levelMap = new ArrayList<>();
    List<Map<String, Object>> typeMap = new ArrayList<>();
    String typeId;
    /**
     * Passed as the first index of EventInspect when a standard is added; it is only set here,
     * where it starts at 0.
     */
    int curr_potion = 0;
    /**
     * Each flag is cleared inside showLevel or showType, not when the fetch returns, so a failed
     * or empty fetch leaves it true and the next click fetches again.
     */
    Boolean isFirst = true, isSFirst = true;//只执行一次加載 有缓存 下次点击只打开
    /**
     * code comes from the launching intent and pointId from the scan response; both are saved in
     * onSaveInstanceState.
     */
    String code, pointId;
    String objectCategory;//场所设施标识 asset  checkpoint

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run initEventAndData, which loads the point again from the
        // intent's code; only the picker values are restored here. The views are used right after
        // super.onCreate, so they must already be bound by then.
        if (savedInstanceState != null) {
            // Restores the values written in onSaveInstanceState so that a rebuilt activity keeps
            // the chosen type and level labels and the ids that postPolling sends.
            code = savedInstanceState.getString("code");
            pointId = savedInstanceState.getString("pointId");
            tv_type.setText(savedInstanceState.getString("typeName"));
            tv_level.setText(savedInstanceState.getString("levelName"));
            typeId = savedInstanceState.getString("typeId");
            levelCode = savedInstanceState.getString("levelCode");
        } else {
            // On a fresh start the cached "polling_tem" and "polling" JSON entries are cleared, so
            // data from an earlier inspection is not mixed into this one.
            PrefsHelper.getInstance().setJSONValue("", "polling_tem");
            PrefsHelper.getInstance().setJSONValue("", "polling");
        }
        // Storage is asked for with request code 100 and the camera with 200; the answers come
        // back through onRequestPermissionsResult.
        ZbPermission.needPermission(this, 100, Permission.STORAGE);
        ZbPermission.needPermission(this, 200, Permission.CAMERA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_task_polling_tem;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Extras may be missing, in which case code stays null and initData loads nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            code = bundle.getString("code");
        }
        initView();
    }

    /**
     * Sets up the screen before any data arrives: the shared ChildrenList is emptied first so
     * objects from an earlier run are not submitted, and the photo grid is wired before initData
     * starts the scan request.
     */
    void initView() {
        setToolBar(view_toolbar, "临时巡检");
        ChildrenList.getChildrenList().removeObjectAll();
        Constants.taskName = "临时巡检任务";
        et_name.setText("临时巡检任务");
        manager = getFragmentManager();
        myGrid(mgv_pic, listPic);
        initData();
    }

    void initData() {
        // An empty code skips the request, so the point, address and standard sections stay blank.
        if (!MiscUtil.empty(code)) {
            HttpUtilNew.scan_object(code, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    // Reads the scan response into the header views and remembers pointId and
                    // objectCategory, which getStandard needs to load the point's standards.
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    pointId = jsonObject.getString("id");
                    tv_address.setText(jsonObject.getString("addrDetail"));
                    String area = jsonObject.getString("areaName");
                    if (!MiscUtil.empty(area))
                        tv_area.setText(area.substring((area.lastIndexOf("/") + 1), area.length()));
                    inspectObjectName = jsonObject.getString("inspectObjectName");
                    tv_department.setText(jsonObject.getString("manageDeptName"));
                    objectCategory = jsonObject.getString("objectCategory");
                    tv_polling_name.setText("（" + inspectObjectName + "）");
                    // "asset" chooses the asset icon and label; any other category is shown as an
                    // inspection point.
                    if (objectCategory.equals("asset")) {
                        MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_zc);
                        tv_polling_type.setText("资产巡检");
                    } else {
                        MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_xjd);
                        tv_polling_type.setText("巡检点巡检");
                    }
                    // Standards can only be requested after the point id is known, so the load is
                    // chained inside this success callback.
                    getStandard(pointId, objectCategory);
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }

    /**
     * Dispatches the four clickable views; the type and level branches either fetch the list first
     * or reopen the dialog that is already built.
     */
    @OnClick({R.id.tv_ok, R.id.tv_type, R.id.tv_level, R.id.ll_add_stand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                postPolling();
                break;
            case R.id.tv_type:
                if (isSFirst) {
                    getType();
                } else {
                    showType(tv_type);
                }
                break;
            case R.id.tv_level:
                if (isFirst) {
                    getLevel();
                } else {
                    showLevel(tv_level);
                }
                break;
            case R.id.ll_add_stand:
                // The add-standard dialog is created once with mode 1 and reused; a non-empty id
                // from it starts getStandardById.
                if (commonTwoDialog == null)
                    commonTwoDialog = new CommonTwoDialog(thisActivity, 1, new CallbackString() {
                        @Override
                        public void onSelected(String id) {
                            if (!MiscUtil.empty(id))
                                getStandardById(id);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                commonTwoDialog.show();
                break;
        }
    }

    /**
     * Fetches the "inspectTaskLevel" dictionary and opens the level picker only when the request
     * succeeds; on failure nothing is shown and isFirst stays true.
     */
    void getLevel() {
        Map<String, Object> map = new HashMap<>();
        map.put("typeCode", "inspectTaskLevel");
        HttpUtilNew.dict_datas_graph(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                levelMap = (List) JSONArray.parse(result);
                showLevel(tv_level);
            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * On the first call this builds the bottom dialog around a WheelView and shows it; later calls
     * just reopen dialog1 with its last selection.
     */
    void showLevel(TextView tv) {
        if (!isFirst) {
            dialog1.show();
        } else {
            isFirst = false;
            View myView = thisActivity.getLayoutInflater().inflate(R.layout.floor_dialog, null);
            dialog1 = new Dialog(thisActivity, R.style.transparentFrameWindowStyle);
            dialog1.setContentView(myView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog1.getWindow();
            TextView cancel = (TextView) myView.findViewById(R.id.tv_county_dialog_cancel);
            TextView commit = (TextView) myView.findViewById(R.id.tv_county_dialog_commit);
            final WheelView wvaFirst = (WheelView) myView.findViewById(R.id.first_dialog_wv);
            // The wheel starts at its first entry and shows each level's "name" field.
            wvaFirst.setOffset(1);
            wvaFirst.selected = 0;
            wvaFirst.setItems(levelMap, "name");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                }
            });
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    tv.setText(wvaFirst.getSeletedItem());
                    // The wheel index is used directly on levelMap, which works because the wheel
                    // was filled from the same list in the same order.
                    levelCode = levelMap.get(wvaFirst.getSeletedIndex()).get("code").toString();
                }
            });
            // Sets the slide animation and a full-width, wrap-height window, with y set to the
            // display height, and blocks dismiss on outside touch so only cancel or commit close
            // it.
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
     * Builds the type picker the same way as showLevel, but the commit button also reloads
     * standards because they are requested again for the current point.
     */
    void showType(TextView tv) {
        if (!isSFirst) {
            dialog2.show();
        } else {
            isSFirst = false;
            View myView = thisActivity.getLayoutInflater().inflate(R.layout.floor_dialog, null);
            dialog2 = new Dialog(thisActivity, R.style.transparentFrameWindowStyle);
            dialog2.setContentView(myView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog2.getWindow();
            TextView cancel = (TextView) myView.findViewById(R.id.tv_county_dialog_cancel);
            TextView commit = (TextView) myView.findViewById(R.id.tv_county_dialog_commit);
            final WheelView wvaFirst = (WheelView) myView.findViewById(R.id.first_dialog_wv);
            wvaFirst.setOffset(1);
            wvaFirst.selected = 0;
            wvaFirst.setItems(typeMap, "typeName");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog2.dismiss();
                }
            });
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2.dismiss();
                    tv.setText(wvaFirst.getSeletedItem());
                    // typeId is read from the same index in typeMap that the wheel shows, so the
                    // stored id matches the visible label.
                    typeId = typeMap.get(wvaFirst.getSeletedIndex()).get("id").toString();
                    // Requests the point's standards again after a type is chosen; getStandard
                    // returns at once if the scan has not yet supplied a pointId.
                    getStandard(pointId, objectCategory);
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
     * Loads the "inspect_task" categories; an empty response leaves typeMap unchanged and opens no
     * dialog, so isSFirst stays true.
     */
    void getType() {
        Map<String, Object> map = new HashMap<>();
        map.put("typeCategory", "inspect_task");
        HttpUtilNew.inspect_category(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    typeMap = (List) JSONArray.parse(result);
                    showType(tv_type);
                }

            }

            @Override
            public void onFailure(String message) {
            }
        });

    }

    /**
     * Called after the scan and after each type choice; a null id means the point is not yet
     * known, so nothing is requested.
     */
    void getStandard(String id, String objectType) {
        if (id == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", objectType);
        map.put("id", id);
        HttpUtilNew.inspect_point_detail_temp(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                addFragment(jsonObject);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Parses the standards response into an InspectObjectList for the shared ChildrenListNew
     * holder and also hands the raw JSON to a new PollingContentEditTemFragment with index 0.
     */
    void addFragment(JSONObject standardList) {
        FragmentTransaction transaction = manager.beginTransaction();
        InspectObjectList inspect = JSONObject.parseObject(standardList.toJSONString(), InspectObjectList.class);
        ChildrenListNew.getChildrenList().addObject(inspect);
        PollingContentEditTemFragment fragment = PollingContentEditTemFragment.newInstance(standardList, 0);
        // replace swaps out any fragment already in fragment_site, so only the newest standards
        // fragment is shown, while each call still adds another object to ChildrenListNew.
        transaction.replace(R.id.fragment_site, fragment).show(fragment);
        transaction.commit();
        fragment_site.setVisibility(View.VISIBLE);
    }

    /**
     * Checks name, level, type and the object list in that order and stops at the first empty one
     * with a tip; only when all four pass does it build and send the post.
     */
    void postPolling() {
        if (MiscUtil.empty(et_name.getText().toString())) {
            MiscUtil.tip(thisActivity, "巡检任务不能空");
        } else if (MiscUtil.empty(tv_level.getText().toString())) {
            MiscUtil.tip(thisActivity, "巡检级别不能空");
        } else if (MiscUtil.empty(tv_type.getText().toString())) {
            MiscUtil.tip(thisActivity, "巡检类型不能空");
        } else if (ChildrenList.getChildrenList().inspectObjectLists.size() == 0) {
            MiscUtil.tip(thisActivity, "巡检对象不能空");
        } else {
            PollingPost pollingPost = new PollingPost();
            // A single point entry is sent, carrying the point-level photo ids joined with commas,
            // the description and the scanned pointId.
            pollingPost.setTaskCategory("inspectRecordCategory_temporary");//工单类型分类
            pollingPost.setTaskName(et_name.getText().toString());
            pollingPost.setTaskTypeId(typeId);
            pollingPost.setTaskLevel(levelCode);//taskLevel  typeCode  inspectTaskLevel
            List<RecordPointRequests> recordPoints = new ArrayList<>();
            List<RecordObjectRequests> recordObjects = new ArrayList<>();
            RecordPointRequests requests = new RecordPointRequests();
            requests.setFileIds(MiscUtil.listToStr(fileIds, ","));
            requests.setInspectCheckDesc(et_desc.getText().toString());
            requests.setInspectPointId(pointId);
            requests.setInspectPointName("临时巡检点");
            // Reset so that a second submit after a failed check does not carry abnormal entries
            // from the earlier attempt.
            errJson = new ArrayList<>();
            if (ChildrenListNew.getChildrenList().inspectObjectLists != null) {
                for (InspectObjectList object : ChildrenList.getChildrenList().inspectObjectLists) {
                    RecordObjectRequests recordObject = new RecordObjectRequests();
                    inspectObjectType = object.getInspectObjectTypeName();
                    inspectObjectId = object.getId();
                    codeId = object.getQrcodeId();
                    areaId = object.getAreaId();
                    objectTypeId = object.getInspectObjectTypeId();
                    objectCategory = object.getObjectCategory();
                    inspectObjectName = object.getInspectObjectName();
                    recordObject.setInspectObjectType(objectCategory);
                    recordObject.setInspectObjectId(inspectObjectId);
                    recordObject.setInspectObjectName(inspectObjectName);
                    List<RecordStandardRequests> recordStandardList = new ArrayList<>();
                    // An object whose standards list is null ends the submit with a tip; an empty,
                    // non-null list passes and is sent with no standards.
                    if (object.getInspectStandards() != null)
                        for (InspectStandards responses : object.getInspectStandards()) {
                            RecordStandardRequests recordStandard = new RecordStandardRequests();
                            recordStandard.setInspectStandardId(responses.getId());
                            recordStandard.setInspectStandardName(responses.getStandardName());
                            // A null temp flag is sent as false.
                            recordStandard.setTempAddFlag(responses.getTempAddFlag() == null ? false : responses.getTempAddFlag());
                            recordStandard.setStandardCategory("1");
                            List<RecordItemRequests> recordItemRequests = new ArrayList<>();
                            if (responses.getInspectItems() != null) {
                                for (InspectItems itemResponses : responses.getInspectItems()) {
                                    RecordItemRequests itemRequests = new RecordItemRequests();
                                    itemRequests.setDangerId(itemResponses.getDangerId());
                                    itemRequests.setErrorDesc(itemResponses.getErrorDesc());
                                    itemRequests.setErrorValueFlag(itemResponses.getErrorValueFlag());
                                    itemRequests.setFileIds(itemResponses.getFileIds());
                                    itemRequests.setFunCode(itemResponses.getFunCode());
                                    itemRequests.setImageFlag(itemResponses.getImageFlag());
                                    itemRequests.setTextFlag(itemResponses.getTextFlag());
                                    itemRequests.setInspectCode(itemResponses.getInspectItemCode());
                                    itemRequests.setInspectItemId(itemResponses.getId());
                                    itemRequests.setInspectItemName(itemResponses.getInspectItemName());
                                    // Two checks per item abort the whole submit before any
                                    // request is made: an abnormal item that requires text but has
                                    // no error description, and an item that requires an image but
                                    // has no file ids. Because both return, objects already built
                                    // are thrown away.
                                    if (!(itemResponses.getErrorValueFlag() == null) && itemResponses.getErrorValueFlag() && !(itemResponses.getTextFlag() == null) && itemResponses.getTextFlag() && MiscUtil.empty(itemResponses.getErrorDesc())) {
                                        MiscUtil.tip(thisActivity, "表单信息未填完");
                                        return;
                                    } else if (!(itemResponses.getImageFlag() == null) && itemResponses.getImageFlag() && MiscUtil.empty(itemResponses.getFileIds())) {
                                        MiscUtil.tip(thisActivity, "表单图片必须上传");
                                        return;
                                    }
                                    // Only items whose error flag is true are copied into errJson,
                                    // with their name, result name, file ids and description, for
                                    // the result screen.
                                    if (!(itemResponses.getErrorValueFlag() == null) && itemResponses.getErrorValueFlag()) {//有异常
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("itemName", itemResponses.getInspectItemName());
                                        jsonObject.put("resultName", itemResponses.getItemResultName());
                                        jsonObject.put("fileIds", itemResponses.getFileIds());
                                        jsonObject.put("errorDesc", itemResponses.getErrorDesc());
                                        errJson.add(jsonObject);
                                    }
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
                    else {
                        MiscUtil.tip(thisActivity, "巡检标准不能空");
                        return;
                    }
                    recordObject.setRecordStandardRequests(recordStandardList);
                    recordObjects.add(recordObject);
                }
            }
            requests.setRecordObjectRequests(recordObjects);
            recordPoints.add(requests);
            pollingPost.setRecordPointRequests(recordPoints);
            // The loading dialog is shown just before the request, after every check has passed.
            LoadingDialogUtil.creatDefault(this).show();
            // The post is serialised to JSON and parsed back into a Map, because add_result takes
            // a map of the request's fields.
            Map<String, Object> map = JSONObject.parseObject(JSONObject.toJSONString(pollingPost), Map.class);
            HttpUtilNew.add_result(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    MiscUtil.tip(thisActivity, "提交成功");
                    // On success the shared object list, the cached "polling_tem" entry and local
                    // files are cleared before leaving, so a later inspection starts empty.
                    ChildrenList.getChildrenList().removeAll();
                    PrefsHelper.getInstance().setJSONValue("", "polling_tem");//清除缓存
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
                    // The response is the new record id; quote marks are stripped, so a JSON
                    // string response such as "\"abc\"" is stored as abc.
                    jsonObject.put("inspectRecordId", result.replaceAll("\"", ""));
                    jsonObject.put("areaId", areaId);
                    jsonObject.put("areaName", tv_area.getText().toString());
                    intent.putExtra("errJson", JSON.toJSONString(errJson));
                    intent.putExtra("json", jsonObject.toJSONString());
                    intent.putExtra("areaId", areaId);
                    // The result screen receives the abnormal items, the summary JSON and the area
                    // id, and this activity finishes so that back does not return to a submitted
                    // form.
                    startAty(PollingTaskResultActivity.class, intent);
                    finish();
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }

    /**
     * Loads one standard by id and posts the raw response as an EventInspect, so whichever
     * subscriber handles that event adds it; a failure is only logged.
     */
    void getStandardById(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.inspect_standard_byid(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new EventInspect(curr_potion, 0, result));
            }

            @Override
            public void onFailure(String message) {
                LogUtil.e(message);
            }
        });
    }

    /**
     * Wires the photo grid: a click at a position equal to the number of photos, or on an empty
     * grid, opens the camera, and any other position opens a preview. For example, with two
     * photos, positions 0 and 1 preview and position 2 takes a picture.
     */
    void myGrid(MyGridView mgv, List<String> listPic) {
        setMyGridView(mgv);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity);
        picGridViewAdapter.setOnItemClickListener((position, item) -> {
            if (listPic == null || listPic.size() == 0 || listPic.size() == position) {
                photo();
            } else {//点击图片看大图
                Bundle pBundle = new Bundle();
                // The preview gets the whole path list plus the tapped index, so it can page
                // through every photo starting at that one.
                pBundle.putStringArrayList("url", (ArrayList) listPic);
                pBundle.putInt("postion", position);//点击第几张图片
                pBundle.putBoolean("local", false);//true 本地照片
                pBundle.putBoolean("old", false);
                pBundle.putString("bussName", "临时巡检");
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }
        });
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int i, View view) {
                delPic(i);
            }
        });
        mgv.setAdapter(picGridViewAdapter);
        picGridViewAdapter.setData(files);
    }

    /**
     * Rebuilds listPic and files without the given index and asks the server to delete that file.
     * For example, deleting index 1 from [a, b, c] leaves [a, c], and fileIds loses its entry at
     * index 1.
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
        // files is replaced by the new list rather than refilled, and the adapter is given this
        // new list, so the adapter and the field refer to the same list again.
        files = images;
        picGridViewAdapter.setData(files);
    }

    /**
     * Sizes the grid in dp: 243 dp wide with 3 columns of 78 dp. At density 2.0 that is 486 px for
     * the grid and 156 px per column, and 3 × 156 = 468 px fits inside it.
     */
    void setMyGridView(MyGridView mgv) {
        int photo_width = 78;
        DisplayMetrics dm;
        dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (photo_width * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mgv.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        mgv.setColumnWidth(itemWidth); // 设置列表项宽
        mgv.setNumColumns(3); // 设置列数量
    }

    /**
     * Watermarks the photo with the "临时巡检" label, uploads the new file and, on success, appends
     * its id, path and record to the three parallel lists and to the adapter.
     */
    void postPicData(Bitmap bitmap, String url) {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, url, "临时巡检");
        File file = new File(path_new);
        // If the watermarked file was not written, nothing is uploaded and the loading dialog
        // shown above is closed right away.
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Files file = JSONObject.parseObject(result, Files.class);
                        fileIds.add(file.getId());
                        listPic.add(file.getPath());
                        files.add(file);
                        picGridViewAdapter.addData(file);
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onFailure(String message) {
                }
            });
        } else {
            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    /**
     * Deletes the file on the server and, on success, removes the id from fileIds by value.
     */
    void delPicData(String id) {
        HttpUtilNew.delFile(id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                fileIds.remove(id);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Uploads a photo for one standard item and posts the raw upload response as an EventFiles
     * carrying the standard and item indices, so the subscriber can attach it to the right item.
     */
    void postPicItem(Bitmap bitmap, String picUrl, final int postion_stand, final int postion) {
        // The loading dialog is only shown while the activity is not finishing; every path below
        // closes it again.
        if (!thisActivity.isFinishing()) {
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "任务巡检");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    EventBus.getDefault().post(new EventFiles(postion_stand, postion, result));
                    LoadingDialogUtil.closeLoadingDialog();
                }

                @Override
                public void onFailure(String message) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        } else {
            LoadingDialogUtil.closeLoadingDialog();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 400 is the point-level photo started by photo(); code 300 is a photo for a single
        // standard item, addressed by the shared Constant.postion_stand and Constant.postion_item
        // indices.
        switch (requestCode) {
            case 400: {
                if (data != null) {
                    String picUrl = data.getStringExtra("path");
                    // The path must exist and decode to a bitmap; otherwise the result is dropped
                    // and nothing is uploaded.
                    if (MiscUtil.isExists(picUrl)) {
                        Bitmap bitmap = MiscUtil.saveBmp(picUrl);
                        if (bitmap != null) {
                            postPicData(bitmap, picUrl);
                        }
                    }
                }
            }
            break;
            case 300: {
                if (data != null) {
                    String picUrlItem = data.getStringExtra("path");
                    if (MiscUtil.isExists(picUrlItem)) {
                        Bitmap bitmap = MiscUtil.saveBmp(picUrlItem);
                        if (bitmap != null) {
                            postPicItem(bitmap, picUrlItem, Constant.postion_stand, Constant.postion_item);
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Asks for the camera with request code 200 and opens the camera with request code 400, so the
     * photo returns through onActivityResult case 400; a refusal only shows a tip.
     */
    void photo() {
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

    /**
     * Saves the scan code, the point id, the two picker labels and their ids, which are exactly
     * what onCreate reads back when state is present.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("code", code);
        outState.putString("pointId", pointId);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to ZbPermission so that the callbacks registered with
        // needPermission, such as the one in photo(), are run.
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
