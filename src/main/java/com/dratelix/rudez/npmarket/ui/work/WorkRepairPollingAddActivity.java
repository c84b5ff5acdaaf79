/*
 * Screen for raising a repair ticket from an inspection record that arrives as a JSON string in
 * the intent extras (or in saved state after recreation). initEventAndData reads area, object
 * category and device category from that JSON, fills the object picker, and starts getDetail,
 * which loads standard check items into WorkContentEditAdapter. The user then picks urgency, the
 * object (bottom wheel dialog) and the area (an EventWorkChooseArea event). Photos returned with
 * request code 300 are watermarked, uploaded and attached to one adapter row, and the edited list
 * is cached in prefs under "work". Submission goes through a confirm dialog and then postData.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.dialog.RepairsTipDialog;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.Constant;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.view.WheelView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.work.WorkContentEditAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.work.Standard;
import com.dratelix.rudez.npmarket.mvp.model.work.WorkItem;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.SystemUtil;
import com.dratelix.rudez.npmarket.util.event.EventWorkChooseArea;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工单发起
 */
@BindEventBus
public class WorkRepairPollingAddActivity extends BaseActivity {

    @BindView(R.id.tv_work_object)//工单对象
    TextView tv_work_object;
    @BindView(R.id.tv_work_area)//工单区域
    TextView tv_work_area;
    @BindView(R.id.et_remark)
    EditText et_remark;
    /**
     * Check items restored from the "work" prefs cache after recreation; initView uses them
     * instead of refetching when non-empty.
     */
    List<Standard> standards = new ArrayList<>();

    WorkContentEditAdapter adapter;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.tv_common) //一般
    TextView tv_common;

    @BindView(R.id.tv_urgent)//紧急
    TextView tv_urgent;

    @BindView(R.id.tv_import)//重要
    TextView tv_import;

    /**
     * Server-side urgency code sent in formDTO; setUrgency only changes it after restyling the
     * three buttons.
     */
    String urgency = "ticketUrgency_common";

    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    String ticketObjectId;
    String ticketObjectType;
    String ticketObjectName;
    /**
     * Sent as-is inside ticketDTO; no shown code assigns it, so it goes out as null unless set
     * elsewhere.
     */
    JSONObject myUserTask;
    String areaId;
    /**
     * Parallel lists from setTypeMap: index i of the ids pairs with index i of the names.
     */
    List<String> ticketObjectIds = new ArrayList<>();
    List<String> ticketObjectNames = new ArrayList<>();
    String categoryId;
    String code;
    String json;

    Dialog dialog2;
    /**
     * True until the object dialog is built for the first time; later taps reuse dialog2.
     */
    Boolean isSFirst = true;
    @BindView(R.id.tv_work_content)
    TextView tv_work_content;

    /**
     * One map per inspect object with keys "id" and "name"; the wheel shows "name" and the commit
     * handler reads both by wheel index.
     */
    List<Map<String, Object>> typeMap = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the ids and texts come back from onSaveInstanceState; the view fields
        // must already be bound once super.onCreate has returned.
        if (savedInstanceState != null) {
            code = savedInstanceState.getString("code");
            json = savedInstanceState.getString("json");
            categoryId = savedInstanceState.getString("categoryId");
            ticketObjectId = savedInstanceState.getString("objectId");
            ticketObjectType = savedInstanceState.getString("objectType");
            tv_work_object.setText(savedInstanceState.getString("objectName"));
            areaId = savedInstanceState.getString("areaId");
            String area = savedInstanceState.getString("areaName");
            // Shows only the last path segment: "Block A/Floor 3" becomes "Floor 3"; with no "/",
            // lastIndexOf gives -1, so the whole string is kept.
            if (!MiscUtil.empty(area))
                tv_work_area.setText(area.substring(area.lastIndexOf("/") + 1, area.length()));

            // postPicItem writes the adapter list here after each upload, so attached photos and
            // choices survive recreation.
            if (!MiscUtil.empty(PrefsHelper.getInstance().getJSONValue("work")))
                standards = JSONArray.parseArray(PrefsHelper.getInstance().getJSONValue("work"), Standard.class);

            initView();
        }
        // Storage and camera are requested with codes 100 and 200; the results are passed to
        // ZbPermission in onRequestPermissionsResult.
        ZbPermission.needPermission(this, 100, Permission.STORAGE);

        ZbPermission.needPermission(this, 200, Permission.CAMERA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_repair_polling_add;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            code = bundle.getString("code");
            json = bundle.getString("json");
            tv_work_object.setText(bundle.getString("objectName"));
            tv_work_area.setText(bundle.getString("areaName"));
        }
        setToolBar(view_toolbar, "发起工单");

        // The extras are expected to carry the inspection record as JSON under "json"; its fields
        // drive area, object type and device category below.
        JSONObject jsonObject = JSONObject.parseObject(json);
        areaId = jsonObject.getString("areaId");
        String area = jsonObject.getString("areaName");
        if (!MiscUtil.empty(area))
            tv_work_area.setText(area.substring(area.lastIndexOf("/") + 1, area.length()));
        ticketObjectType = jsonObject.getString("objectCategory");
        categoryId = jsonObject.getString("deviceCategoryId");
        rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter = new WorkContentEditAdapter(R.layout.item_work_repair_content_edit, thisActivity);
        rv_list.setAdapter(adapter);
        // Asynchronous; rows appear in the adapter when setData runs from the callback.
        getDetail(ticketObjectType, categoryId);
        setTypeMap(jsonObject);
    }

    /**
     * Restore path: rebuilds the adapter and shows the cached list if it has items, otherwise
     * fetches the standards again with the restored type and category.
     */
    void initView() {
        rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter = new WorkContentEditAdapter(R.layout.item_work_repair_content_edit, thisActivity);
        rv_list.setAdapter(adapter);
        if (standards.size() > 0) {
            adapter.dataLists = standards;
            adapter.setNewData(standards);
        } else {
            getDetail(ticketObjectType, categoryId);
        }
    }

    /**
     * Ids are split on "," and names on " ", then paired by index, so the name list needs at least
     * as many entries as the id list. Example: "a,b" with "Pump Fan" gives
     * [{id:a,name:Pump},{id:b,name:Fan}], and a/Pump becomes the preselected object. Entries are
     * appended, not replacing earlier ones.
     */
    void setTypeMap(JSONObject jsonObject) {
        ticketObjectIds = MiscUtil.strToList(jsonObject.getString("inspectObjectId"), ",");
        ticketObjectNames = MiscUtil.strToList(jsonObject.getString("inspectObjectName"), " ");
        int index = 0;
        for (String id : ticketObjectIds) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("name", ticketObjectNames.get(index));
            typeMap.add(map);

            index++;
        }
        ticketObjectName = ticketObjectNames.get(0);
        ticketObjectId = ticketObjectIds.get(0);
        tv_work_object.setText(ticketObjectName);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWorkChooseArea choose) {
        areaId = choose.id;
        tv_work_area.setText(choose.name);
    }

    @OnClick({R.id.tv_ok, R.id.tv_common, R.id.tv_urgent, R.id.tv_import, R.id.tv_work_object, R.id.tv_work_area})
    public void onClick(View view) {
        // Drops taps that come too quickly after the previous one, so a double tap cannot open two
        // dialogs or submit twice.
        if (isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.tv_ok://提交
                dialog();
                break;
            case R.id.tv_common://一般
                setUrgency("ticketUrgency_common");
                break;
            case R.id.tv_urgent://紧急
                setUrgency("ticketUrgency_urgent");
                break;
            case R.id.tv_import://重要
                setUrgency("ticketUrgency_important");
                break;
            case R.id.tv_work_object://工单对象
                showObjectName(tv_work_object);
                break;
            case R.id.tv_work_area:
                // The chosen area comes back through the event handler above, not through an
                // activity result.
                startAty(WorkChooseAreaActivity.class);
                break;
        }
    }

    /**
     * Builds the bottom wheel dialog on the first call only; later calls show the same instance,
     * so the wheel keeps its last position.
     */
    void showObjectName(final TextView textView) {

        if (!isSFirst) {
            dialog2.show();
        } else {
            isSFirst = false;
            View view = thisActivity.getLayoutInflater().inflate(R.layout.floor_dialog, null);
            dialog2 = new Dialog(thisActivity, R.style.transparentFrameWindowStyle);
            dialog2.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog2.getWindow();
            TextView tv_county_dialog_cancel = (TextView) view.findViewById(R.id.tv_county_dialog_cancel);

            TextView tv_county_dialog_commit = (TextView) view.findViewById(R.id.tv_county_dialog_commit);
            final WheelView wvaFirst = (WheelView) view.findViewById(R.id.first_dialog_wv);

            wvaFirst.setOffset(1);

            // Resets WheelView's static selection before the items are set, so a fresh wheel
            // starts at the first entry.
            WheelView.selected = 0;

            wvaFirst.setItems(typeMap, "name");

            tv_county_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog2.dismiss();
                }
            });

            tv_county_dialog_commit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog2.dismiss();
                    textView.setText(wvaFirst.getSeletedItem());
                    // The wheel index is the typeMap index, because the wheel items were built
                    // from typeMap in the same order.
                    ticketObjectName = typeMap.get(wvaFirst.getSeletedIndex()).get("name").toString();
                    ticketObjectId = typeMap.get(wvaFirst.getSeletedIndex()).get("id").toString();
                }
            });
            window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // Places the dialog against the bottom edge at full width, using the display height as
            // the y offset.
            wl.y = thisActivity.getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog2.onWindowAttributesChanged(wl);
            // Only the cancel or commit buttons close it, so the selection stays tied to an
            // explicit choice.
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.show();
        }
    }

    RepairsTipDialog dialog;

    /**
     * The confirm dialog is reused while it exists; both callbacks clear the reference so the next
     * tap builds a new one. Confirming runs postData.
     */
    void dialog() {
        if (dialog == null) {
            dialog = new RepairsTipDialog(thisActivity, "是否提交？", new CallbackTwo() {

                @Override
                public void onSelected(int typeId) {
                    dialog = null;
                    postData();
                }

                @Override
                public void onCancel(int typeId) {
                    dialog = null;
                }
            });
        }
        dialog.show();
    }

    void postData() {

        // Checks the displayed object text, not ticketObjectId, before building anything.
        if (MiscUtil.empty(tv_work_object.getText().toString())) {
            MiscUtil.tip(thisActivity, "工单对象不能空");
        } else {
            // Payload shape: {inspectRecordToBusiness: inspect fields, ticketDTO: {remark,
            // formDTO: {ticket object, area, urgency, itemDTOS}, myUserTask, source}}.
            List<WorkItem> itemDTOS = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> formDTO = new HashMap<>();
            map.put("remark", et_remark.getText().toString());
            formDTO.put("ticketObjectId", ticketObjectId);
            formDTO.put("ticketObjectType", ticketObjectType);
            formDTO.put("areaId", areaId);
            formDTO.put("urgency", urgency);

            if (adapter.dataLists != null) {
                for (Standard standard : adapter.dataLists) {
                    // Only rows whose choose flag is TRUE are sent; a null flag counts as not
                    // chosen.
                    if (standard.getChoose() != null && standard.getChoose()) {
                        WorkItem workItem = new WorkItem();
                        workItem.setId(standard.getId());
                        // The uploaded file ids collected by postPicItem are joined into one
                        // string per item.
                        workItem.setFileIds(MiscUtil.listToString(standard.getFileIds()));
                        workItem.setName(standard.getName());
                        workItem.setRemark(standard.getRemark());
                        workItem.setTicketType(standard.getTicketType());
                        // The standard's id is used both as the item id and as the standard item
                        // reference.
                        workItem.setTicketStandardItemId(standard.getId());
                        itemDTOS.add(workItem);
                    }

                }
            }
            formDTO.put("itemDTOS", itemDTOS);
            map.put("formDTO", formDTO);
            LoadingDialogUtil.creatDefault(thisActivity).show();
            Map<String, Object> mapTop = new HashMap<>();
            Map<String, Object> mapInspect = new HashMap<>();

            // Inspection point and record ids are reread from the original JSON, while the object
            // id and name come from the current selection.
            JSONObject jsonObject = JSONObject.parseObject(json, JSONObject.class);

            mapInspect.put("businessCategory", "ticket");
            mapInspect.put("inspectObjectId", ticketObjectId);
            mapInspect.put("inspectObjectName", ticketObjectName);
            mapInspect.put("inspectObjectType", jsonObject.getString("inspectObjectType"));
            mapInspect.put("inspectPointId", jsonObject.getString("inspectPointId"));
            mapInspect.put("inspectPointName", jsonObject.getString("inspectPointName"));
            mapInspect.put("inspectRecordId", jsonObject.getString("inspectRecordId"));


            map.put("myUserTask", myUserTask);
            map.put("source", "ticketSource_inspect");

            mapTop.put("inspectRecordToBusiness", mapInspect);
            mapTop.put("ticketDTO", map);

            HttpUtilNew.tickets_add_bussion(mapTop, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    MiscUtil.tip(thisActivity, "发起工单成功");
                    // After a successful submit the cached list is cleared so a later screen does
                    // not restore these items; the result JSON is handed to WorkResultActivity and
                    // this screen closes.
                    PrefsHelper.getInstance().setJSONValue("", "work");
                    SystemUtil.deleteFiles();
                    EventBus.getDefault().post(new EventRepairWork());
                    Intent intent = new Intent();
                    intent.putExtra("json", result);
                    startAty(WorkResultActivity.class, intent);
                    finish();
                }

                @Override
                public void onFailure(String ex) {
                    // The loading dialog is only closed here; on success the screen finishes
                    // instead.
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * An empty type falls back to common. Choosing the current urgency returns early with no
     * restyling. Otherwise the chosen button gets white text on a filled background and the other
     * two are outlined in their own colour. A code that matches no case is stored without any
     * restyling.
     */
    void setUrgency(String type) {
        if (MiscUtil.empty(type))
            type = "ticketUrgency_common";
        switch (type) {
            case "ticketUrgency_common"://一般
                if (!urgency.equals(type)) {
                    tv_common.setTextColor(thisActivity.getResources().getColor(R.color.white));
                    tv_common.setBackground(getResources().getDrawable(R.drawable.btn_color_23c993_bg));

                    tv_import.setTextColor(thisActivity.getResources().getColor(R.color.color_FE943D));
                    tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d));

                    tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.color_F53030));
                    tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030));
                } else
                    return;
                break;
            case "ticketUrgency_urgent"://紧急
                if (!urgency.equals(type)) {
                    tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.white));
                    tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030_bg));
                    tv_common.setTextColor(thisActivity.getResources().getColor(R.color.color_23C993));
                    tv_common.setBackground(getResources().getDrawable(R.drawable.btn_blue_round));

                    tv_import.setTextColor(thisActivity.getResources().getColor(R.color.color_FE943D));
                    tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d));
                } else
                    return;
                break;
            case "ticketUrgency_important"://重要
                if (!urgency.equals(type)) {
                    tv_common.setTextColor(thisActivity.getResources().getColor(R.color.color_23C993));
                    tv_common.setBackground(getResources().getDrawable(R.drawable.btn_blue_round));

                    tv_import.setTextColor(thisActivity.getResources().getColor(R.color.white));
                    tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d_bg));

                    tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.color_F53030));
                    tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030));
                } else
                    return;
                break;
        }
        urgency = type;
    }


    /**
     * 检测项列表
     */
    void getDetail(String objectType, String objectTypeId) {
        // objectId carries the device category id, not a ticket object id.
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", objectType);
        map.put("objectId", objectTypeId);
        HttpUtilNew.tickets_standard_items(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty or missing result is passed on as null so setData shows the empty
                // layout.
                if (!MiscUtil.empty(JSONArray.parseArray(result, Standard.class)))
                    setData(JSONArray.parseArray(result, Standard.class));
                else
                    setData(null);
            }

            @Override
            public void onFailure(String ex) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }


    /**
     * Header shown in every case; the empty view toggles on null or zero items. dataLists is set
     * alongside the adapter data because postData and postPicItem iterate it.
     */
    void setData(List<Standard> standards) {
        tv_work_content.setVisibility(View.VISIBLE);
        if (standards == null || standards.size() == 0)
            layout_empty.setVisibility(View.VISIBLE);
        else
            layout_empty.setVisibility(View.GONE);

        adapter.dataLists = standards;
        adapter.setNewData(standards);

    }

    /**
     * postion is the adapter row that receives the uploaded photo. The picture is first
     * watermarked into a new file; if that file does not exist the upload is skipped and the
     * loading dialog closed.
     */
    void postPicItem(final Bitmap bitmap, String picUrl, final int postion) {
        if (!thisActivity.isFinishing())
            LoadingDialogUtil.creatDefault(thisActivity).show();
        String path_new = SPUtils.getWaterPic(thisActivity, bitmap, picUrl, "报修整改");
        File file = new File(path_new);
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    Files jsonObject = JSONObject.parseObject(result, Files.class);
                    List<Files> files = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    List<String> paths = new ArrayList<>();
                    paths.add(jsonObject.getPath());
                    ids.add(jsonObject.getId());
                    files.add(jsonObject);
                    int index = 0;
                    // Walks to the row whose index equals postion; no row is changed if postion is
                    // past the end.
                    for (Standard standard : adapter.dataLists) {
                        if (postion == index) {
                            if (standard.getFileDTOS() == null)
                                standard.setFileDTOS(files);
                            else
                                standard.getFileDTOS().addAll(files);

                            if (standard.getFileIds() == null)
                                standard.setFileIds(ids);
                            else
                                standard.getFileIds().addAll(ids);

                            if (standard.getPicPaths() == null)
                                standard.setPicPaths(paths);
                            else
                                standard.getPicPaths().addAll(paths);

                            // When both lists start null they are set to the same ids instance, so
                            // later additions to fileIds already show up in picIds. The identity
                            // check skips the second addAll, which would otherwise add each id
                            // twice. Example: upload 1 sets both to [f1]; upload 2 adds f2 once,
                            // giving [f1,f2] for both.
                            if (standard.getPicIds() == null)
                                standard.setPicIds(ids);
                            else if (standard.getPicIds() != standard.getFileIds())
                                standard.getPicIds().addAll(ids);

                            break;
                        }
                        index++;
                    }
                    // Persists the whole list after each upload so onCreate can restore it after
                    // recreation.
                    PrefsHelper.getInstance().setJSONValue(JSON.toJSONString(adapter.dataLists), "work");
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String ex) {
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
            // 300 is the capture request; the image path arrives in the "path" extra.
            case 300:
                handlePic(data);
                break;
        }
    }


    /**
     * The target row is whatever Constant.postion_item holds when the result arrives; nothing is
     * uploaded if the file is missing or cannot be decoded.
     */
    void handlePic(Intent data) {
        String picUrlItem = data.getStringExtra("path");
        if (MiscUtil.isExists(picUrlItem)) {
            Bitmap bitmap = MiscUtil.saveBmp(picUrlItem);
            if (bitmap != null)
                postPicItem(bitmap, picUrlItem, Constant.postion_item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("areaId", areaId);
        outState.putString("objectId", ticketObjectId);
        // Saves the displayed texts, not the JSON values, so onCreate restores exactly what was on
        // screen; the check items are restored separately from prefs.
        outState.putString("objectName", tv_work_object.getText().toString());
        outState.putString("areaName", tv_work_area.getText().toString());
        outState.putString("code", code);
        outState.putString("json", json);
        outState.putString("objectType", ticketObjectType);
        outState.putString("categoryId", categoryId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Restoring is done in onCreate, so this only delegates.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
