/*
 * Shows one inspection point passed in as JSON through the intent, loads that point's inspection
 * object with its standards, and submits a temporary inspection record built from them. setData
 * pulls pointId and objectCategory out of the JSON, and getStandard uses them to fetch the object;
 * addFragment then stores the object in the shared ChildrenListNew list and shows it in an edit
 * fragment. postPolling walks that same shared list, together with the chosen level and type and
 * the point photos, to build the PollingPost it sends. Point photos come from request code 400 and
 * fill three parallel lists; per-item photos come from request code 300 and are handed on through
 * EventBus.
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
 * 关联巡检
 */

public class PollingScanPollingRelationActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_polling_name)
    TextView tv_polling_name;
    @BindView(R.id.tv_polling_type)
    TextView tv_polling_type;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_add_stand)
    LinearLayout ll_add_stand;
    @BindView(R.id.ll_polling)
    LinearLayout ll_polling;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.iv_polling)
    ImageView iv_polling;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_extend)
    TextView tv_extend;

    @BindView(R.id.tv_type)
    TextView tv_type;//巡检类型
    @BindView(R.id.fragment_site)
    LinearLayout fragment_site;

    @BindView(R.id.iv_shang)
    ImageView iv_shang;
    @BindView(R.id.iv_xia)
    ImageView iv_xia;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Fragment manager for this activity, used by addFragment to put the edit fragment into
     * fragment_site.
     */
    FragmentManager manager;
    ChooseGridViewAdapter picGridViewAdapter;
    String code;
    String json;
    String pointId;
    String objectCategory;
    String inspectObjectName;
    String inspectObjectId;
    String codeId;
    /**
     * files, listPic and fileIds are kept in step by index: postPicData appends one entry to each
     * for every uploaded point photo, and delPic removes the same index from each.
     */
    List<Files> files = new ArrayList<>();
    /**
     * Photo paths. The grid click listener in myGrid captures this instance, so it must be emptied
     * and refilled rather than replaced.
     */
    List<String> listPic = new ArrayList<>();
    /**
     * Server ids of uploaded point photos; postPolling sends them as the point's fileIds.
     */
    List<String> fileIds = new ArrayList<>();
    CommonTwoDialog commonTwoDialog;
    /**
     * levelMap and typeMap hold the dictionary rows from the server. The pickers read the "name"
     * and "typeName" keys for display, and "code" and "id" for the values that get sent.
     */
    List<Map<String, Object>> levelMap = new ArrayList<>();
    List<Map<String, Object>> typeMap = new ArrayList<>();
    String typeId;
    String levelCode;
    /**
     * Standard index passed in the EventInspect that getStandardById posts; it starts at 0.
     */
    int curr_potion = 0;

    Dialog dialog1;
    Dialog dialog2;

    /**
     * isFirst and isSFirst stay true until the level or type dialog has been built once. While
     * true, a click fetches the list from the server first; after that the cached dialog is shown
     * again.
     */
    Boolean isFirst = true;
    Boolean isSFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run initEventAndData, which loads the point again from the
        // intent's json; only the picker values are restored here.
        if (savedInstanceState != null) {
            // Restores the picker labels and their hidden values so a recreated screen keeps the
            // choices the user already made.
            code = savedInstanceState.getString("code");
            json = savedInstanceState.getString("json");
            tv_type.setText(savedInstanceState.getString("typeName"));
            tv_level.setText(savedInstanceState.getString("levelName"));
            typeId = savedInstanceState.getString("typeId");
            levelCode = savedInstanceState.getString("levelCode");
        } else {
            // On a fresh start, clears the cached "polling_rel" and "polling" preference values so
            // no earlier session's data is carried over.
            PrefsHelper.getInstance().setJSONValue("", "polling_rel");
            PrefsHelper.getInstance().setJSONValue("", "polling");
        }
        // Asks for storage and camera access up front, with request codes 100 and 200; photo()
        // asks for the camera again with code 200 before it opens the camera.
        ZbPermission.needPermission(this, 100, Permission.STORAGE);
        ZbPermission.needPermission(this, 200, Permission.CAMERA);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_polling_task_polling_tem;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        MiscUtil.initImage(this.getApplicationContext());
        // The "code" and "json" extras come from the screen that launched this one; setData can
        // only fill the header when "json" is present.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            code = extras.getString("code");
            json = extras.getString("json");

        }
        initView();
    }

    /**
     * Order matters: the shared object list is cleared first so it holds only the object added
     * later by addFragment. setData must run before getStandard because it sets pointId and
     * objectCategory. If there is no JSON, pointId stays null and getStandard sends no request.
     */
    void initView() {
        setToolBar(view_toolbar, "关联巡检");
        ChildrenListNew.getChildrenList().removeObjectAll();
        // The task name comes from the static Constants.taskName and is locked, so postPolling's
        // empty-name check only fails when that static value is empty.
        et_name.setText(Constants.taskName);
        et_name.setEnabled(false);
        manager = getFragmentManager();
        myGrid(mgv_pic, listPic);
        setData();
        getStandard(pointId, objectCategory);
    }


    /**
     * Parses the fetched object into an InspectObjectList and adds it to the shared list that
     * postPolling later iterates. The fragment gets the raw JSON and index 0, and replace drops
     * any fragment already in fragment_site.
     */
    void addFragment(JSONObject result) {
        FragmentTransaction ft = manager.beginTransaction();
        InspectObjectList inspect = JSONObject.parseObject(result.toJSONString(), InspectObjectList.class);
        ChildrenListNew.getChildrenList().addOneObject(inspect);
        PollingContentEditRelFragment fragment = PollingContentEditRelFragment.newInstance(result, 0);


        ft.replace(R.id.fragment_site, fragment).show(fragment);
        ft.commit();

        fragment_site.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_ok, R.id.tv_type, R.id.tv_level, R.id.ll_add_stand})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                postPolling();

                break;
            // The first tap loads the type list and then opens the picker from the response
            // callback; later taps reopen the cached dialog.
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
            // The dialog is created once and reused. A non-empty value from it triggers a lookup
            // of that standard, and the result goes out as an EventInspect.
            case R.id.ll_add_stand:
                if (commonTwoDialog == null) {
                    commonTwoDialog = new CommonTwoDialog(thisActivity, 1, new CallbackString() {
                        @Override
                        public void onSelected(String value) {
                            if (!MiscUtil.empty(value)) {
                                getStandardById(value);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                commonTwoDialog.show();
                break;
        }
    }

    /**
     * Checks run in order: task name, level, type, and then a non-empty shared object list. The
     * first one that fails shows a tip and nothing is sent.
     */
    void postPolling() {
        if (MiscUtil.empty(et_name.getText().toString())) {
            MiscUtil.tip(thisActivity, "巡检任务不能空");
        } else if (MiscUtil.empty(tv_level.getText().toString())) {
            MiscUtil.tip(thisActivity, "巡检级别不能空");
        } else if (MiscUtil.empty(tv_type.getText().toString())) {
            MiscUtil.tip(thisActivity, "巡检类型不能空");
        } else if (ChildrenListNew.getChildrenList().inspectObjectLists.size()==0) {
            MiscUtil.tip(thisActivity, "巡检对象不能空");
        } else {
            PollingPost pollingPost = new PollingPost();
            // Every submission from this screen uses the fixed category
            // "inspectRecordCategory_temporary".
            pollingPost.setTaskCategory("inspectRecordCategory_temporary");
            pollingPost.setTaskName(et_name.getText().toString());
            // typeId and levelCode are the values chosen in the type and level pickers.
            pollingPost.setTaskTypeId(typeId);
            pollingPost.setTaskLevel(levelCode);

            List<RecordPointRequests> recordPoints = new ArrayList<>();
            List<RecordObjectRequests> recordObjects = new ArrayList<>();


            // All objects go under this single point record, with the fixed name "关联巡检点" and the
            // point photo ids passed to listToStr with a comma separator.
            RecordPointRequests recordPoint = new RecordPointRequests();
            recordPoint.setFileIds(MiscUtil.listToStr(fileIds, ","));
            recordPoint.setInspectCheckDesc(et_desc.getText().toString());
            recordPoint.setInspectPointId(pointId);
            recordPoint.setInspectPointName("关联巡检点");


            if (ChildrenListNew.getChildrenList().inspectObjectLists != null) {

                for (InspectObjectList responses : ChildrenListNew.getChildrenList().inspectObjectLists) {
                    RecordObjectRequests recordObject = new RecordObjectRequests();
                    // These assignments overwrite the activity fields, so after the loop
                    // objectCategory, inspectObjectId and codeId hold the values of the last
                    // object in the list.
                    objectCategory = responses.getObjectCategory();
                    inspectObjectId = responses.getId();
                    codeId = responses.getQrcodeId();
                    recordObject.setInspectObjectId(inspectObjectId);
                    recordObject.setInspectObjectType(objectCategory);
                    recordObject.setInspectObjectName(responses.getInspectObjectName());

                    List<RecordStandardRequests> recordStandardRequests1 = new ArrayList<>();
                    if (responses.getInspectStandards() != null) {
                        for (InspectStandards responses1 : responses.getInspectStandards()) {
                            RecordStandardRequests recordStandard = new RecordStandardRequests();
                            recordStandard.setInspectStandardId(responses1.getId());
                            recordStandard.setInspectStandardName(responses1.getStandardName());
                            // A null tempAddFlag is sent as false; every standard is tagged with
                            // category "1".
                            recordStandard.setTempAddFlag(responses1.getTempAddFlag() == null ? false : responses1.getTempAddFlag());
                            recordStandard.setStandardCategory("1");
                            List<RecordItemRequests> recordItemRequests1 = new ArrayList<>();
                            if (responses1.getInspectItems() != null) {
                                for (InspectItems responses2 : responses1.getInspectItems()) {
                                    RecordItemRequests recordItemRequests = new RecordItemRequests();


                                    recordItemRequests.setDangerId(responses2.getDangerId());
                                    recordItemRequests.setErrorDesc(responses2.getErrorDesc());
                                    recordItemRequests.setErrorValueFlag(responses2.getErrorValueFlag());
                                    recordItemRequests.setFileIds(responses2.getFileIds());
                                    recordItemRequests.setFunCode(responses2.getFunCode());
                                    recordItemRequests.setImageFlag(responses2.getImageFlag());
                                    recordItemRequests.setTextFlag(responses2.getTextFlag());
                                    recordItemRequests.setInspectCode(responses2.getInspectItemCode());
                                    recordItemRequests.setInspectItemId(responses2.getId());
                                    recordItemRequests.setInspectItemName(responses2.getInspectItemName());
                                    recordItemRequests.setInspectResultId(responses2.getInspectResultId());
                                    // An item whose errorValueFlag and textFlag are both true
                                    // needs an error description. If it is missing, the return
                                    // ends the whole submit, not just this item, and nothing is
                                    // sent.
                                    if (responses2.getErrorValueFlag() != null && responses2.getErrorValueFlag()
                                            && responses2.getTextFlag() != null && responses2.getTextFlag()
                                            && MiscUtil.empty(responses2.getErrorDesc())) {
                                        MiscUtil.tip(thisActivity, "表单信息未填完");
                                        return;
                                    }
                                    // Likewise, an item with imageFlag true and empty fileIds
                                    // stops the submit until its photo has been uploaded.
                                    if (responses2.getImageFlag() != null && responses2.getImageFlag()
                                            && MiscUtil.empty(responses2.getFileIds())) {
                                        MiscUtil.tip(thisActivity, "表单图片必须上传");
                                        return;
                                    }
                                    recordItemRequests.setItemResultName(responses2.getItemResultName());
                                    recordItemRequests.setItemResultValue(responses2.getItemResultValue());
                                    recordItemRequests.setParentItemId(responses2.getParentItemId());
                                    recordItemRequests1.add(recordItemRequests);

                                }

                            }

                            recordStandard.setRecordItemRequests(recordItemRequests1);
                            recordStandardRequests1.add(recordStandard);

                        }
                        recordObject.setRecordStandardRequests(recordStandardRequests1);

                        recordObjects.add(recordObject);

                    } else {
                        MiscUtil.tip(thisActivity, "巡检标准不能空");
                        return;
                    }


                }
            }
            recordPoint.setRecordObjectRequests(recordObjects);
            recordPoints.add(recordPoint);
            pollingPost.setRecordPointRequests(recordPoints);
            LoadingDialogUtil.creatDefault(this).show();
            // fastjson turns the PollingPost into JSON and back into a Map, because add_result
            // takes a Map of fields.
            Map<String, Object> map = JSONObject.parseObject(JSONObject.toJSONString(pollingPost), Map.class);
            HttpUtilNew.add_result(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    // After a successful submit, local photo files, the "polling_rel" preference
                    // value and the shared object list are all cleared before the screen closes,
                    // so the next screen starts empty.
                    MiscUtil.tip(thisActivity, "提交成功");

                    SystemUtil.deleteFiles();
                    PrefsHelper.getInstance().setJSONValue("", "polling_rel");
                    ChildrenListNew.getChildrenList().removeAll();
                    finish();

                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }

    /**
     * Fetches the "inspectTaskLevel" dictionary. An empty response leaves levelMap unchanged, and
     * isFirst stays true, so the next tap asks the server again.
     */
    void getLevel() {
        Map<String, Object> map = new HashMap<>();
        map.put("typeCode", "inspectTaskLevel");
        HttpUtilNew.dict_datas_graph(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    levelMap = (List) JSONArray.parse(result);

                    showLevel(tv_level);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Builds the level picker on the first call and reuses dialog1 after that. The commit listener
     * keeps the TextView from the first call, which is tv_level at every call site.
     */
    void showLevel(TextView textView) {
        if (!isFirst) {
            dialog1.show();
        } else {
            isFirst = false;
            View view = thisActivity.getLayoutInflater().inflate(R.layout.floor_dialog, null);
            dialog1 = new Dialog(thisActivity, R.style.transparentFrameWindowStyle);
            dialog1.setContentView(view, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT));
            Window window = dialog1.getWindow();
            TextView tv_county_dialog_cancel = (TextView) view.findViewById(R.id.tv_county_dialog_cancel);
            TextView tv_county_dialog_commit = (TextView) view.findViewById(R.id.tv_county_dialog_commit);
            final WheelView wvaFirst = (WheelView) view.findViewById(R.id.first_dialog_wv);
            wvaFirst.setOffset(1);
            // selected is static, so setting it to 0 resets the selection shared by all WheelView
            // instances before the items are loaded.
            WheelView.selected = 0;

            wvaFirst.setItems(levelMap, "name");


            tv_county_dialog_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog1.dismiss();
                }
            });
            tv_county_dialog_commit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog1.dismiss();
                    textView.setText(wvaFirst.getSeletedItem());

                    // The level code is read by the index the wheel reports, so levelMap must
                    // still be the list the wheel was filled from. Rebuilding it would not refresh
                    // the cached dialog.
                    levelCode = levelMap.get(wvaFirst.getSeletedIndex()).get("code").toString();
                }
            });
            window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // The dialog spans the full width, with y set to the display height. Touches outside
            // it don't close it; only the cancel and commit buttons do.
            wl.y = thisActivity.getWindowManager().getDefaultDisplay().getHeight();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog1.onWindowAttributesChanged(wl);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.show();

        }
    }

    /**
     * Same pattern as showLevel, but for the task type: it uses dialog2 and isSFirst, shows
     * "typeName", and stores the row's "id" in typeId.
     */
    void showType(TextView textView) {
        if (!isSFirst) {
            dialog2.show();
        } else {
            isSFirst = false;
            View view = thisActivity.getLayoutInflater().inflate(R.layout.floor_dialog, null);
            dialog2 = new Dialog(thisActivity, R.style.transparentFrameWindowStyle);
            dialog2.setContentView(view, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT));
            Window window = dialog2.getWindow();
            TextView tv_county_dialog_cancel = (TextView) view.findViewById(R.id.tv_county_dialog_cancel);
            TextView tv_county_dialog_commit = (TextView) view.findViewById(R.id.tv_county_dialog_commit);
            final WheelView wvaFirst = (WheelView) view.findViewById(R.id.first_dialog_wv);
            wvaFirst.setOffset(1);
            WheelView.selected = 0;

            wvaFirst.setItems(typeMap, "typeName");


            tv_county_dialog_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog2.dismiss();
                }
            });
            tv_county_dialog_commit.setOnClickListener(new View.OnClickListener() {

                @Override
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
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog2.onWindowAttributesChanged(wl);
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.show();

        }
    }

    /**
     * Fetches the type list for category "inspect_task". Like getLevel, it opens the picker only
     * after a non-empty response.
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
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Fills the header from the intent JSON and sets pointId and objectCategory, which getStandard
     * and postPolling use later.
     */
    void setData() {
        if (json != null) {
            JSONObject result = JSONObject.parseObject(json);

            pointId = result.getString("id");
            tv_address.setText(result.getString
                    ("addrDetail"));
            String area = result.getString("areaName");
            if (!MiscUtil.empty(area)) {

                // Shows only the last path segment of the area: "A/B/C" gives "C". Without a
                // slash, lastIndexOf returns -1, so the substring starts at 0 and the whole name
                // is shown.
                tv_area.setText(area.substring(area.lastIndexOf("/") + 1, area.length()));

            }
            inspectObjectName = result.getString("inspectObjectName");
            tv_department.setText(result.getString("manageDeptName"));
            objectCategory = result.getString("objectCategory");
            tv_polling_name.setText("（" + inspectObjectName + "）");
            // "asset" gets the asset icon and label; any other category is treated as an
            // inspection point.
            if (objectCategory.equals("asset")) {
                MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_zc);
                tv_polling_type.setText("资产巡检");
            } else {
                MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_xjd);
                tv_polling_type.setText("巡检点巡检");
            }
        }
    }


    /**
     * Sends the object type and point id. A non-empty response goes straight to addFragment; a
     * failure is ignored, so the shared list stays empty and postPolling refuses to submit.
     */
    void getStandard(String id, String referTypeCode) {
        if (id != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("objectType", referTypeCode);
            map.put("id", id);
            HttpUtilNew.inspect_point_detail_object(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    if (!MiscUtil.empty(result)) {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        addFragment(jsonObject);
                    }

                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }

    /**
     * Posts the response as it came, even if empty, in an EventInspect tagged with curr_potion and
     * 0. This activity doesn't change the shared list here; it only sends the event.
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
            public void onFailure(String error) {
                LogUtil.e(error);
            }
        });
    }

    /**
     * Sets up the point photo grid. The click listener tells adding a photo apart from previewing
     * one by comparing the position with listPic.
     */
    void myGrid(MyGridView myGridView, List<String> listPic) {
        setMyGridView(myGridView);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity);


        picGridViewAdapter.setOnItemClickListener((int postion, View v) -> {
            // A click with no photos, or at the index one past the last photo, opens the camera.
            // With two photos, position 2 calls photo() and positions 0 and 1 open the preview at
            // that index.
            if (listPic == null || listPic.size() == 0 || listPic.size() == postion) {
                photo();
            } else {

                Bundle pBundle = new Bundle();
                // The cast works because listPic is always created as an ArrayList.
                pBundle.putStringArrayList("url", (ArrayList<String>) listPic);
                pBundle.putInt("postion", postion);
                pBundle.putBoolean("local", false);
                pBundle.putBoolean("old", false);
                MiscUtil.openActivity(thisActivity, PicPreviewActivity.class, pBundle);
            }


        });
        picGridViewAdapter.setOnItemDelClickListener(new OnItemDelClickListener() {
            @Override
            public void onItemDelClick(int postion, View v) {
                delPic(postion);
            }
        });


        myGridView.setAdapter(picGridViewAdapter);


        picGridViewAdapter.setData(files);

    }

    /**
     * Rebuilds the path and file lists without the given index. With three photos, deleting
     * position 1 keeps entries 0 and 2. The server delete is requested with that index's id before
     * fileIds drops it.
     */
    void delPic(int postion) {
        ArrayList<Files> images = new ArrayList<>();
        ArrayList<String> image = new ArrayList<>();
        for (int i = 0; i < listPic.size(); i++) {
            if (postion != i) {
                image.add(listPic.get(i));
                images.add(files.get(i));
            }else{
                delPicData(fileIds.get(postion));
                fileIds.remove(postion);
            }


        }
        // keep the same list instance, the grid click listener holds a reference to it
        listPic.clear();
        listPic.addAll(image);

        files.clear();
        // files now points to a new list, while listPic keeps its instance for the grid listener.
        files = images;

        picGridViewAdapter.setData(files);

    }

    /**
     * Sizes the grid in dp: 243 wide with three 78-wide columns. At density 2.0 that is 486 px
     * wide with 156 px columns, and 3 × 156 = 468 px fits.
     */
    void setMyGridView(MyGridView myGridView) {
        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * (density));
        int itemWidth = (int) (78 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(itemWidth);
        myGridView.setNumColumns(3);
    }

    /**
     * Adds a "临时巡检" watermark to the point photo and uploads the result. On success it appends to
     * fileIds, listPic, files and the adapter together so their indexes stay aligned; a response
     * that can't be parsed shows a failure tip.
     */
    void postPicData(Bitmap bitmap, String path) {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, path, "临时巡检");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Files fileTo = JSONObject.parseObject(result, Files.class);
                        fileIds.add(fileTo.getId());
                        listPic.add(fileTo.getPath());
                        files.add(fileTo);
                        picGridViewAdapter.addData(fileTo);

                    } catch (Exception e) {
                        MiscUtil.tip(thisActivity, "图片上传失败");
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        } else {
            LoadingDialogUtil.closeLoadingDialog();
        }
    }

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
     * Uploads a photo for one item of one standard. The upload response goes out as an EventFiles
     * with both positions, and the loading dialog is closed whether the upload succeeds or fails.
     */
    void postPicItem(Bitmap bitmap, String picUrl, int postion_stand, int postion) {
        // Skips showing the loading dialog once the activity is finishing.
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
        switch (requestCode) {
            // Request 300 is a per-item photo. Its standard and item positions are read from the
            // static Constant fields when the result arrives, so they must be set before the
            // camera opens.
            case 300:
                if (data != null) {
                    String picUrlItem = data.getStringExtra("path");


                    if (MiscUtil.isExists(picUrlItem)) {
                        Bitmap bitmap = MiscUtil.saveBmp(picUrlItem);
                        if (bitmap != null) {

                            postPicItem(bitmap, picUrlItem, Constant.postion_stand, Constant.postion_item);


                        }

                    }

                }
                break;
            // Request 400 is a point photo, started by photo(). A missing path, a missing file or
            // a bitmap that can't be decoded ends the handling silently.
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
     * Opens the camera with request code 400 only once camera access is granted; a refusal shows a
     * tip.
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
     * Saves the extras and both picker choices, label and value, for onCreate to restore after the
     * activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("code", code);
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

    /**
     * Permission results go to the superclass and also to ZbPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
