/*
 * Shows one inspection point of a task from a JSON string passed in the launching intent: header
 * views are filled from its "defaultObjectInfo" and "pointWithTaskInfo" parts, and one editing
 * fragment is added per entry of "inspectRecordObjectList" while the parsed entries go into the
 * shared ChildrenList. Point-level photos come back under request code 400, are uploaded, and are
 * kept in three index-aligned lists that back the picture grid. Item photos come back under code
 * 300 and reach the fragments as an EventFilesNew on EventBus, and a standard chosen in the dialog
 * is fetched by id and sent out as an EventInspect. Tapping tv_ok builds a PollingPost from
 * ChildrenList, checks required text and pictures, posts it, and on success clears shared state
 * and opens PollingTaskResultActivity.
 */
package com.dratelix.rudez.npmarket.ui.polling;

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
import com.sytador.monitor.utils.singleClick.SingleClick;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.ChooseGridViewAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.Constants;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.polling.InspectRecordObjectList;
import com.dratelix.rudez.npmarket.mvp.model.polling.PointWithTaskInfo;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordItemResponses;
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

public class PollingTaskPollingActivity extends BaseActivity {
    @BindView(R.id.tv_polling_name)
    TextView tv_polling_name;
    @BindView(R.id.tv_polling_type)
    TextView tv_polling_type;
    @BindView(R.id.tv_type_value)
    TextView tv_type_value;
    @BindView(R.id.tv_installAddr_value)
    TextView tv_installAddr_value;
    @BindView(R.id.tv_department_value)
    TextView tv_department_value;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.fragment_site)
    LinearLayout fragment_site;
    @BindView(R.id.ll_add_stand)
    LinearLayout ll_add_stand;
    @BindView(R.id.mgv_pic)
    MyGridView mgv_pic;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.iv_polling)
    ImageView iv_polling;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_task_name)
    TextView tv_task_name;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_polling)
    LinearLayout ll_polling;
    @BindView(R.id.iv_shang)
    ImageView iv_shang;
    @BindView(R.id.iv_xia)
    ImageView iv_xia;
    @BindView(R.id.tv_extend)
    TextView tv_extend;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * files, listPic and fileIds are parallel: index i in each refers to the same point picture.
     * initData fills all three from the point's "files", postPicData appends to all three, and
     * delPic removes the same index from all three.
     */
    List<Files> files = new ArrayList<>();
    ArrayList<String> listPic = new ArrayList<>();
    List<String> fileIds = new ArrayList<>();
    /**
     * Grid adapter for the point pictures; it is given the files list, so files must be handed to
     * it again whenever that list is replaced.
     */
    ChooseGridViewAdapter picGridViewAdapter;
    CommonTwoDialog commonTwoDialog1;
    PointWithTaskInfo pointWithTaskInfo;
    String inspectObjectId;
    String qrcodeId;
    String areaId;
    String inspectObjectName;
    String inspectObjectType;
    String objectCategory;
    String objectTypeId;
    String inspectPointId;
    String inspectPointName;
    String inspectObjectTypeName;
    /**
     * Raw "pointWithTaskInfo" object from the intent JSON. It supplies the level, description and
     * task name, and is also bound to pointWithTaskInfo for postPolling.
     */
    JSONObject pointObject;
    String recordId;
    String json;
    /**
     * True while the detail area (ll_add_stand and fragment_site) is shown; each ll_polling tap
     * flips it.
     */
    Boolean isExtend = true;
    /**
     * Rebuilt on every postPolling call. It holds one JSON object per abnormal item and is sent to
     * the result screen as the "errJson" extra.
     */
    List<JSONObject> errJson = new ArrayList<>();
    FragmentManager manager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_task_polling;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, recordId and json come back from the bundle and recordId is published
        // again in the static Constants.inspectRecordId. On a fresh start the "polling" JSON value
        // in PrefsHelper is emptied instead.
        if (savedInstanceState != null) {
            recordId = savedInstanceState.getString("recordId");
            json = savedInstanceState.getString("json");
            Constants.inspectRecordId = recordId;
        } else {
            PrefsHelper.getInstance().setJSONValue("", "polling");
        }
        // Storage and camera are requested under codes 100 and 200; the answers return through
        // onRequestPermissionsResult, which forwards them to ZbPermission.
        ZbPermission.needPermission(this, 100, Permission.STORAGE);
        ZbPermission.needPermission(this, 200, Permission.CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The screen itself is rebuilt from the intent by initEventAndData after recreation.
        outState.putString("recordId", recordId);
        outState.putString("json", json);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        MiscUtil.initImage(getApplicationContext());
        // recordId and json are taken from the intent extras only when extras exist; otherwise the
        // fields keep whatever they already hold.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            recordId = bundle.getString("recordId");
            json = bundle.getString("json");
        }
        // Empties the shared ChildrenList before fragment() refills it, so entries left by an
        // earlier screen are not sent with this submission.
        ChildrenList.getChildrenList().removeAll();
        initView();
        initData(json);
        Constants.inspectRecordId = recordId;
    }

    void initView() {
        setToolBar(view_toolbar, "任务巡检");
        // This loading dialog is closed at the end of initData, once the views are filled.
        LoadingDialogUtil.creatDefault(this).show();
        manager = getFragmentManager();
    }

    void initData(String json) {
        // With a null or empty json string nothing is parsed and no view or fragment is filled.
        if (MiscUtil.empty(json)) {
            return;
        }
        JSONObject jsonObject = JSONObject.parseObject(json);
        JSONObject jsonObj = jsonObject.getJSONObject("defaultObjectInfo");
        pointObject = jsonObject.getJSONObject("pointWithTaskInfo");
        areaId = jsonObj.getString("areaId");
        qrcodeId = jsonObj.getString("qrcodeId");
        String area = jsonObj.getString("areaName");
        if (!MiscUtil.empty(area)) {
            // Keeps only the text after the last "/", so "A/B/C" shows "C". Without a slash,
            // lastIndexOf gives -1, the substring starts at 0, and the whole name is shown.
            tv_area.setText(area.substring(area.lastIndexOf("/") + 1, area.length()));
        }
        objectTypeId = jsonObj.getString("inspectObjectTypeId");
        objectCategory = jsonObj.getString("objectCategory");
        tv_type_value.setText(jsonObj.getString("inspectObjectTypeName"));
        tv_installAddr_value.setText(jsonObj.getString("addrDetail"));
        tv_department_value.setText(jsonObj.getString("manageDeptName"));
        tv_level.setText(pointObject.getString("taskLevelName"));


        inspectObjectName = jsonObj.getString("inspectObjectName");
        tv_polling_name.setText("（" + inspectObjectName + "）");
        // The value "asset" selects the asset icon and label; any other category selects the
        // inspection-point icon and label.
        if (objectCategory.equals("asset")) {
            MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_zc);
            tv_polling_type.setText("资产巡检");
        } else {
            MiscUtil.setViewImage(iv_polling, thisActivity, R.drawable.polling_xjd);
            tv_polling_type.setText("巡检点巡检");
        }

        SPUtils.setUrgency(thisActivity, tv_level, pointObject.getString("taskLevel"));
        et_desc.setText(pointObject.getString("inspectCheckDesc"));
        // fileIds is cleared first; each existing file then adds its path to listPic and its id to
        // fileIds in the same order as files, keeping the index alignment that delPic relies on.
        fileIds.clear();
        if (pointObject.getJSONArray("files") != null) {
            files = JSONArray.parseArray(pointObject.getJSONArray("files").toJSONString(), Files.class);
            for (Files files : files) {
                listPic.add(files.getPath());
                fileIds.add(files.getId());
            }
        }
        // The task name is kept in the static Constants.taskName as well as shown on screen.
        Constants.taskName = pointObject.getString("taskName");
        tv_task_name.setText(Constants.taskName);
        // Round-trips pointObject through JSON text to bind it to PointWithTaskInfo. postPolling
        // reads the record id, point id and point name from this object.
        pointWithTaskInfo = JSONObject.parseObject(pointObject.toJSONString(), PointWithTaskInfo.class);
        fragment(jsonObject);
        myGrid(mgv_pic);
        LoadingDialogUtil.closeLoadingDialog();
    }

    void fragment(JSONObject jsonObject) {
        // Each object gets its own editor at its index in the shared ChildrenList. postPolling
        // reads the submission from that list, not from the fragments.
        JSONArray jsonArray = jsonObject.getJSONArray("inspectRecordObjectList");
        // The transaction is committed only when there is at least one entry; an empty or absent
        // list adds no fragments.
        FragmentTransaction transaction = manager.beginTransaction();
        PollingContentEditFragment pollingContentEditFragment;
        if (jsonArray != null && jsonArray.size() > 0) {
            List<InspectRecordObjectList> lists = JSONArray.parseArray(jsonArray.toJSONString(), InspectRecordObjectList.class);
            // Entries go into ChildrenList in array order, and the loop below passes the same
            // index i to each fragment, so fragment i and list entry i describe the same object.
            ChildrenList.getChildrenList().addAll(lists);
            for (int i = 0; i < jsonArray.size(); i++) {
                pollingContentEditFragment = PollingContentEditFragment.newInstance(jsonArray.getJSONObject(i), 1, i, objectCategory);
                // Every fragment is added to the same fragment_site container, so they appear one
                // after another.
                transaction.add(R.id.fragment_site, pollingContentEditFragment).show(pollingContentEditFragment);
            }
            transaction.commit();
        }
    }

    /**
     * Builds a single point request holding one object request per ChildrenList entry, each
     * holding standard requests that hold item requests. Any failed check stops the method with a
     * tip and sends nothing.
     */
    void postPolling() {
        PollingPost pollingPost = new PollingPost();
        pollingPost.setId(pointWithTaskInfo.getInspectRecordId());
        pollingPost.setTaskCategory("inspectRecordCategory_official");
        inspectPointId = pointWithTaskInfo.getPointId();
        inspectPointName = pointWithTaskInfo.getPointName();
        List<RecordPointRequests> recordPoints = new ArrayList<>();
        List<RecordObjectRequests> recordObjects = new ArrayList<>();
        RecordPointRequests recordPointRequests = new RecordPointRequests();
        // Point picture ids are joined with commas; ids "a" and "b" give "a,b".
        recordPointRequests.setFileIds(MiscUtil.listToStr(fileIds, ","));
        recordPointRequests.setInspectCheckDesc(et_desc.getText().toString());
        recordPointRequests.setInspectPointId(inspectPointId);
        recordPointRequests.setInspectPointName(inspectPointName);
        // Reset before the loop, so a submission stopped by a check and then retried does not
        // repeat abnormal items.
        errJson = new ArrayList<>();
        // If standardLists is null, the loop is skipped and the request is sent with an empty
        // object list.
        if (ChildrenList.getChildrenList().standardLists != null) {
            for (InspectRecordObjectList inspectRecordObjectList : ChildrenList.getChildrenList().standardLists) {
                RecordObjectRequests recordObjectRequests = new RecordObjectRequests();
                // inspectObjectId and inspectObjectType are overwritten on each pass, so after the
                // loop they hold the last entry's values; the success handler sends that id.
                inspectObjectId = inspectRecordObjectList.getInspectObjectId();
                recordObjectRequests.setInspectObjectId(inspectObjectId);
                inspectObjectType = inspectRecordObjectList.getInspectObjectType();
                // The type sent is the screen-wide objectCategory, not the entry's own type.
                recordObjectRequests.setInspectObjectType(objectCategory);
                inspectObjectTypeName = inspectRecordObjectList.getInspectObjectName();
                recordObjectRequests.setInspectObjectName(inspectRecordObjectList.getInspectObjectName());
                List<RecordStandardRequests> recordStandardList = new ArrayList<>();
                if (inspectRecordObjectList.getRecordStandardResponses() != null) {
                    for (RecordStandardResponses rsr : inspectRecordObjectList.getRecordStandardResponses()) {
                        RecordStandardRequests recordStandardRequests = new RecordStandardRequests();
                        recordStandardRequests.setInspectStandardId(rsr.getInspectStandardId());
                        recordStandardRequests.setInspectStandardName(rsr.getInspectStandardName());
                        // A missing tempAddFlag is sent as false; standardCategory below is always
                        // "1".
                        recordStandardRequests.setTempAddFlag(rsr.getTempAddFlag() == null ? false : rsr.getTempAddFlag());
                        recordStandardRequests.setStandardCategory("1");
                        List<RecordItemRequests> recordItemRequests = new ArrayList<>();
                        if (rsr.getRecordItemResponses() != null) {
                            for (RecordItemResponses rsp : rsr.getRecordItemResponses()) {
                                RecordItemRequests rrp = new RecordItemRequests();
                                rrp.setDangerId(rsp.getDangerId());
                                rrp.setErrorDesc(rsp.getErrorDesc());
                                rrp.setErrorValueFlag(rsp.getErrorValueFlag());
                                rrp.setFileIds(rsp.getFileIds());
                                rrp.setFunCode(rsp.getFunCode());
                                rrp.setTextFlag(rsp.getTextFlag());
                                rrp.setImageFlag(rsp.getImageFlag());
                                rrp.setInspectCode(rsp.getInspectCode());
                                rrp.setInspectItemId(rsp.getInspectItemId());
                                // An item marked abnormal whose text flag is set must carry an
                                // error description. If it does not, the whole submission stops
                                // here.
                                if (rsp.getErrorValueFlag() != null && rsp.getErrorValueFlag()) {
                                    if (rsp.getTextFlag() != null && rsp.getTextFlag()) {
                                        if (MiscUtil.empty(rsp.getErrorDesc())) {
                                            MiscUtil.tip(thisActivity, "表单信息未填完");
                                            return;
                                        }
                                    }
                                }
                                // An item whose image flag is set must carry file ids, whether or
                                // not it is abnormal.
                                if (rsp.getImageFlag() != null && rsp.getImageFlag()) {
                                    if (MiscUtil.empty(rsp.getFileIds())) {
                                        MiscUtil.tip(thisActivity, "表单图片必须上传");
                                        return;
                                    }
                                }
                                // Only abnormal items that passed both checks are recorded for the
                                // result screen, with item name, result name, file ids and
                                // description.
                                if (rsp.getErrorValueFlag() != null && rsp.getErrorValueFlag()) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("itemName", rsp.getInspectItemName());
                                    jsonObject.put("resultName", rsp.getItemResultName());
                                    jsonObject.put("fileIds", rsp.getFileIds());
                                    jsonObject.put("errorDesc", rsp.getErrorDesc());
                                    errJson.add(jsonObject);
                                }
                                rrp.setInspectItemName(rsp.getInspectItemName());
                                rrp.setInspectResultId(rsp.getInspectResultId());
                                rrp.setItemResultName(rsp.getItemResultName());
                                rrp.setItemResultValue(rsp.getItemResultValue());
                                rrp.setParentItemId(rsp.getParentItemId());
                                recordItemRequests.add(rrp);
                            }
                        }
                        recordStandardRequests.setRecordItemRequests(recordItemRequests);
                        recordStandardList.add(recordStandardRequests);
                    }
                    recordObjectRequests.setRecordStandardRequests(recordStandardList);
                    recordObjects.add(recordObjectRequests);
                } else {
                    MiscUtil.tip(thisActivity, "巡检标准不能空");
                    return;
                }
            }
        }
        recordPointRequests.setRecordObjectRequests(recordObjects);
        recordPoints.add(recordPointRequests);
        pollingPost.setRecordPointRequests(recordPoints);

        LoadingDialogUtil.creatDefault(this).show();
        // Converts the request object into a Map by serializing and re-parsing it, because
        // add_result takes a Map.
        Map<String, Object> map = JSONObject.parseObject(JSONObject.toJSONString(pollingPost), Map.class);
        HttpUtilNew.add_result(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // On success the shared ChildrenList and the saved "polling" value are emptied and
                // SystemUtil.deleteFiles runs before the result screen opens.
                ChildrenList.getChildrenList().removeAll();
                PrefsHelper.getInstance().setJSONValue("", "polling");
                SystemUtil.deleteFiles();
                Intent intent = new Intent();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("inspectObjectId", inspectObjectId);
                jsonObject.put("inspectObjectName", inspectObjectName);
                // objectTypeId is sent both as inspectObjectType and as deviceCategoryId.
                jsonObject.put("inspectObjectType", objectTypeId);
                jsonObject.put("objectCategory", objectCategory);
                jsonObject.put("inspectPointId", inspectPointId);
                jsonObject.put("inspectPointName", inspectPointName);
                jsonObject.put("deviceCategoryId", objectTypeId);
                jsonObject.put("inspectRecordId", recordId);
                jsonObject.put("areaId", areaId);
                // areaName is the text shown on screen, that is, only the last path segment chosen
                // in initData.
                jsonObject.put("areaName", tv_area.getText().toString());
                intent.putExtra("errJson", JSON.toJSONString(errJson));
                intent.putExtra("json", jsonObject.toJSONString());
                intent.putExtra("areaId", areaId);
                startAty(PollingTaskResultActivity.class, intent);
                // Finishing removes this form from the back stack once the record has been
                // submitted.
                finish();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    //初始化图片列表
    void myGrid(MyGridView myGridView) {
        setMyGridView(myGridView);
        picGridViewAdapter = new ChooseGridViewAdapter(thisActivity);
        // A tap at a position equal to files.size(), or any tap when there are no pictures, starts
        // the camera. Other taps preview listPic from that position. With two pictures, position 2
        // opens the camera and position 1 previews the second picture.
        picGridViewAdapter.setOnItemClickListener((postion, v) -> {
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
        // Deleting a grid item removes it locally and asks the server to delete the file (see
        // delPic).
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
     * Rebuilds listPic and files without the entry at postion and removes the matching id from
     * fileIds. With three pictures and postion 1, entries 0 and 2 are kept.
     */
    public void delPic(int postion) {

        ArrayList<Files> images = new ArrayList<>();
        ArrayList<String> image = new ArrayList<>();
        for (int i = 0; i < listPic.size(); i++) {

            if (postion != i) {
                image.add(listPic.get(i));
                images.add(files.get(i));
            } else {
                // The server delete runs asynchronously and its outcome is ignored; the local
                // lists change right away.
                delPicData(fileIds.get(postion));
                fileIds.remove(postion);
            }
        }
        listPic.clear();
        listPic = image;
        files.clear();
        // files now refers to a new list, so the adapter is given it again below.
        files = images;
        picGridViewAdapter.setData(files);
    }

    /**
     * 选择图片
     */

    public void photoPic(List<Files> listPic) {
        // A null list is treated as empty when working out how many more pictures may be chosen.
        List list;
        if (listPic == null) {
            list = new ArrayList<>();
        } else {
            list = listPic;
        }
        Album.image(thisActivity)
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(3 - list.size())
                .afterFilterVisibility(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        for (AlbumFile albumFile : result) {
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

    //设置gridview宽度
    void setMyGridView(MyGridView myGridView) {
        //获取屏幕分辩率
        DisplayMetrics dm = new DisplayMetrics();
        thisActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;// 屏幕密度（0.75 / 1.0 / 1.5）
        // Sizes are in dp and converted to pixels: a 243dp-wide grid with three 78dp columns. At
        // density 2.0 this gives 486px and 156px.
        int gridviewWidth = (int) (243 * density);
        int item_width = (int) (78 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth(item_width);
        myGridView.setNumColumns(3);
    }


    /**
     * 上传图片
     */

    void postPicData(Bitmap bitmap, String picUrl) {

        // The loading dialog is only shown while the activity is not finishing.
        if (!thisActivity.isFinishing()) {
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        // SPUtils.getWaterPic returns the path of the file that is actually uploaded. If no file
        // exists at that path, the dialog is closed and nothing is added.
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "任务巡检");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // The upload response is parsed as a Files record, then added to all three
                        // lists and to the adapter. Any exception is caught, so the dialog below
                        // is still closed.
                        Files file = JSONObject.parseObject(result, Files.class);
                        fileIds.add(file.getId());
                        listPic.add(file.getPath());
                        files.add(file);
                        picGridViewAdapter.addData(file);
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
     * 删除图片
     */
    void delPicData(String id) {

        // Server-side removal of an uploaded point picture by id; neither success nor failure is
        // acted on.
        HttpUtilNew.delFile(id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @SingleClick
    @OnClick({R.id.ll_add_stand, R.id.ll_polling, R.id.tv_ok})
    public void onClick(View v) {
        // tv_ok submits, ll_polling collapses or expands the detail area, and ll_add_stand opens
        // the standard dialog.
        switch (v.getId()) {
            case R.id.tv_ok:
                //提交
                postPolling();
                break;
            case R.id.ll_polling:
                // Collapsing hides ll_add_stand and the fragments, swaps the arrow icons and shows
                // the "expand" label. Expanding reverses each of these.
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
            case R.id.ll_add_stand: {
                // The dialog is created on first use and reused afterwards. A non-empty code it
                // returns is fetched as a standard at position 0.
                if (commonTwoDialog1 == null) {
                    commonTwoDialog1 = new CommonTwoDialog(thisActivity, 1, new CallbackString() {
                        @Override
                        public void onSelected(String code) {
                            if (!MiscUtil.empty(code)) {
                                getStandardById(0, code);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                commonTwoDialog1.show();
            }
        }
    }

    /**
     * Fetches a standard by id and, for a non-empty response, posts it on EventBus as an
     * EventInspect carrying the position, 0 and the raw JSON. An empty response is ignored and a
     * failure is only logged.
     */
    void getStandardById(int positon, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.inspect_standard_byid(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    EventBus.getDefault().post(new EventInspect(positon, 0, result));
                }
            }

            @Override
            public void onFailure(String error) {
                LogUtil.e(error);
            }
        });
    }


    /**
     * Uses the same file preparation and upload as postPicData, but keeps nothing here. The raw
     * response goes out as an EventFilesNew with Constant.postion_index and the standard and item
     * positions, so a subscriber can attach it to the right item.
     */
    void postPicItem(Bitmap bitmap, String picUrl, int postion_stand, int postion) {
        if (!thisActivity.isFinishing()) {
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "任务巡检");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    EventBus.getDefault().post(new EventFilesNew(Constant.postion_index, postion_stand, postion, result));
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
     * 拍照上传
     */

    void photo() {
        // Asks for camera permission under code 200. Once it is granted, capture starts under code
        // 400, which onActivityResult sends to postPicData.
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
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 300 is an item picture whose target comes from the static Constant.postion_stand
        // and Constant.postion_item at the moment the result arrives. Code 400 is a point picture.
        // In both cases an upload happens only if a path is returned, the file exists and a bitmap
        // can be decoded.
        switch (requestCode) {
            case 300: {
                if (data != null) {
                    final String picUrl = data.getStringExtra("path");
                    if (MiscUtil.isExists(picUrl)) {
                        Bitmap bitmap = MiscUtil.saveBmp(picUrl);
                        if (bitmap != null) {
                            postPicItem(bitmap, picUrl, Constant.postion_stand, Constant.postion_item);
                        }
                    }
                }
                break;
            }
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to ZbPermission is what lets callbacks such as the one in photo() run.
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
