/*
 * Screen for raising a repair ticket against one device, whose id arrives in the "deviceId" extra.
 * initEventAndData calls getDevice, which fills the object and area fields and then calls
 * getDetail; getDetail fetches the device category's standard items into the adapter through
 * setData. The urgency buttons restyle themselves through setUrgency. Photos come back with
 * request code 300 and go through handlePic and postPicItem, which upload the photo, attach it to
 * one item and save the list as a "work_polling" draft. tv_ok opens a confirmation, then postData
 * builds the ticket from the chosen items. On success it clears the draft and temporary files,
 * posts EventRepairWork, opens WorkResultActivity and finishes.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.dialog.RepairsTipDialog;
import com.sytador.monitor.utils.Constant;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建工单 -- 设备报障
 */

public class WorkRepairAlarmAddActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_common)
    TextView tv_common;
    @BindView(R.id.tv_import)
    TextView tv_import;
    @BindView(R.id.tv_urgent)
    TextView tv_urgent;
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    @BindView(R.id.tv_work_object)
    TextView tv_work_object;
    @BindView(R.id.tv_work_area)
    TextView tv_work_area;
    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;

    @BindView(R.id.tv_work_content)
    TextView tv_work_content;
    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * adapter.dataLists is the list shared by the upload path, which adds files to items, and the
     * submit path, which reads the chosen items.
     */
    WorkContentEditAdapter adapter;
    String ticketObjectType;//工单对象类型
    String ticketObjectId;//工单对象id
    /**
     * Filled from the device detail and sent as "areaId"; it stays null if that request yields
     * nothing.
     */
    String areaId;

    /**
     * Sent unchanged as "urgency". Because it starts as common, choosing common before any other
     * level returns early in setUrgency without restyling.
     */
    String urgency = "ticketUrgency_common";
    /**
     * Non-null only while a confirmation exists; both callbacks reset it, so the next submit tap
     * builds a fresh dialog.
     */
    RepairsTipDialog dialog;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request codes 100 and 200 are the ones onRequestPermissionsResult later hands back to
        // ZbPermission.
        ZbPermission.needPermission(this, 100, Permission.STORAGE);
        ZbPermission.needPermission(this, 200, Permission.CAMERA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_repair_add;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Without extras ticketObjectId stays null, and getDevice sends a null "id".
            ticketObjectId = b.getString("deviceId");
        }

        rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter = new WorkContentEditAdapter(R.layout.item_work_repair_content_edit, thisActivity);
        rv_list.setAdapter(adapter);

        setToolBar(view_toolbar, "发起工单");
        // Asynchronous: the object and area texts appear only when the request succeeds.
        getDevice();//获取设备信息
        // Disabled, so the object shown is only the device name set by getDevice.
        tv_work_object.setEnabled(false);
    }

    @OnClick({R.id.tv_ok, R.id.tv_import, R.id.tv_common, R.id.tv_urgent
    })
    public void onClick(View view) {
        // Drops rapid repeated taps before any action runs.
        if (isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_common://一般
                setUrgency("ticketUrgency_common");
                break;
            case R.id.tv_ok://提交
                dialog();
                break;
            case R.id.tv_urgent://紧急
                setUrgency("ticketUrgency_urgent");
                break;
            case R.id.tv_import://重要
                setUrgency("ticketUrgency_important");
                break;
        }
    }

    void dialog() {
        // The object name is non-empty only after getDevice succeeded, so this blocks submitting
        // before the device is known.
        if (MiscUtil.empty(tv_work_object.getText().toString())) {
            MiscUtil.tip(thisActivity, "工单对象不能空");
        } else {
            if (dialog == null) {
                // onSelected clears the field before postData, so a later tap can open a new
                // dialog.
                dialog = new RepairsTipDialog(thisActivity, "是否提交？", new CallbackTwo() {
                    @Override
                    public void onSelected(int i) {
                        dialog = null;
                        postData();
                    }

                    @Override
                    public void onCancel(int i) {
                        dialog = null;
                    }
                });
            }
            dialog.show();
        }
    }

    void getDevice() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", ticketObjectId);
        // On an empty response or a failure nothing is filled, so the empty-object check keeps
        // blocking submit.
        HttpUtilNew.device_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String s) {
                if (!MiscUtil.empty(s)) {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    areaId = jsonObject.getString("areaId");
                    String area = jsonObject.getString("areaName");
                    if (!MiscUtil.empty(area)) {
                        // Keeps only the text after the last "/": "A/B/Room 3" gives "Room 3". A
                        // name with no slash gives lastIndexOf -1, so the whole name is kept.
                        tv_work_area.setText(area.substring(area.lastIndexOf("/") + 1, area.length()));
                    }
                    tv_work_object.setText(jsonObject.getString("name"));
                    ticketObjectType = "asset";
                    // Standard items are requested only after the device is known. A null
                    // deviceCategoryId makes getDetail return early, so setData is never called.
                    getDetail(ticketObjectType, jsonObject.getString("deviceCategoryId"));
                }
            }

            @Override
            public void onFailure(String s) {
            }
        });
    }

    //发起工单
    void postData() {
        // Checked again because this method runs from the dialog callback.
        if (MiscUtil.empty(tv_work_object.getText().toString())) {
            MiscUtil.tip(thisActivity, "工单对象不能空");
        } else {
            List<WorkItem> itemDTOS = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("ticketObjectId", ticketObjectId);//工单对象id
            dataMap.put("ticketObjectType", ticketObjectType);//工单类型
            dataMap.put("areaId", areaId);//区域
            dataMap.put("urgency", urgency);//紧急程度
            // Only items whose getChoose() is true become WorkItems; null counts as not chosen.
            // Each item's id fills both id and ticketStandardItemId, and its file id list is
            // joined into one string by MiscUtil.listToString.
            if (adapter.dataLists != null) {
                for (Standard d : adapter.dataLists) {
                    if (d.getChoose() != null && d.getChoose()) {
                        WorkItem item = new WorkItem();
                        item.setId(d.getId());
                        item.setFileIds(MiscUtil.listToString(d.getFileIds()));
                        item.setName(d.getName());
                        item.setRemark(d.getRemark());
                        item.setTicketType(d.getTicketType());
                        item.setTicketStandardItemId(d.getId());
                        itemDTOS.add(item);
                    }
                }
            }
            dataMap.put("itemDTOS", itemDTOS);//工单项
            // The request nests the object, type, area, urgency and items under "formDTO";
            // "remark" and "source" sit at the top level beside it.
            map.put("formDTO", dataMap);
            // Shown before the request and closed in both callbacks.
            LoadingDialogUtil.creatDefault(thisActivity).show();
            map.put("remark", et_remark.getText().toString());//备注
            map.put("source", "ticketSource_buildOneself");//工单来源
            HttpUtilNew.tickets_add(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String s) {
                    MiscUtil.tip(thisActivity, "发起工单成功");
                    LoadingDialogUtil.closeLoadingDialog();
                    // Clears the stored "work_polling" draft only after the server accepted the ticket.
                    PrefsHelper.getInstance().setJSONValue("", "work_polling");//清空工单存储数据
                    // After the draft, the temporary files are removed, listeners are notified,
                    // and the raw response is passed to the result screen as "json" before this
                    // screen finishes.
                    SystemUtil.deleteFiles();//删除临时存储数据
                    EventBus.getDefault().post(new EventRepairWork());//发送报修工单事件
                    Intent intent = new Intent();
                    intent.putExtra("json", s);
                    startAty(WorkResultActivity.class, intent);
                    finish();
                }

                @Override
                public void onFailure(String s) {
                    // On failure only the loading dialog closes; the form and draft remain, so the
                    // user can submit again.
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets ZbPermission handle the results for request codes 100 and 200 from onCreate.
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //设置紧急程度
    void setUrgency(String s) {
        // Returns without effect when the views are not bound yet.
        if (tv_common == null) {
            return;
        }
        // A null or empty level falls back to common.
        if (MiscUtil.empty(s)) {
            s = "ticketUrgency_common";
        }
        // Each known level restyles all three buttons: the chosen one gets white text and its
        // "_bg" drawable, and the other two get their own colors. Any other value matches no case,
        // so nothing is restyled, but it is still stored below.
        switch (s) {
            case "ticketUrgency_common":
                // Choosing the current level again changes nothing.
                if (urgency.equals(s)) {
                    return;
                }
                tv_common.setTextColor(thisActivity.getResources().getColor(R.color.white));
                tv_common.setBackground(getResources().getDrawable(R.drawable.btn_color_23c993_bg));
                tv_import.setTextColor(thisActivity.getResources().getColor(R.color.color_FE943D));
                tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d));
                tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.color_F53030));
                tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030));
                break;
            case "ticketUrgency_important":
                if (urgency.equals(s)) {
                    return;
                }
                tv_common.setTextColor(thisActivity.getResources().getColor(R.color.color_23C993));
                tv_common.setBackground(getResources().getDrawable(R.drawable.btn_blue_round));
                tv_import.setTextColor(thisActivity.getResources().getColor(R.color.white));
                tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d_bg));
                tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.color_F53030));
                tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030));
                break;
            case "ticketUrgency_urgent":
                if (urgency.equals(s)) {
                    return;
                }
                tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.white));
                tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030_bg));
                tv_common.setTextColor(thisActivity.getResources().getColor(R.color.color_23C993));
                tv_common.setBackground(getResources().getDrawable(R.drawable.btn_blue_round));
                tv_import.setTextColor(thisActivity.getResources().getColor(R.color.color_FE943D));
                tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d));
                break;
        }
        urgency = s;
    }

    void getDetail(String type, String id) {
        // With no category id no request is made, so the item list stays unset.
        if (id == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("objectType", type);
        map.put("objectId", id);
        HttpUtilNew.tickets_standard_items(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String s) {
                // A null or empty parsed list goes to setData(null), which shows the empty layout.
                if (!MiscUtil.empty(JSONArray.parseArray(s, Standard.class))) {
                    setData(JSONArray.parseArray(s, Standard.class));
                } else {
                    setData(null);
                }
            }

            @Override
            public void onFailure(String s) {
                // On failure setData is not called, so the content title and list keep their
                // previous state.
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }


    /**
     * The content title is always shown; layout_empty is visible only for a null or empty list.
     * dataLists is given the same list reference that is passed to setNewData.
     */
    void setData(List<Standard> l) {
        tv_work_content.setVisibility(View.VISIBLE);
        if (l == null || l.size() == 0) {
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_empty.setVisibility(View.GONE);
        }
        adapter.dataLists = l;
        adapter.setNewData(l);
    }

    /**
     * Stamps the photo through SPUtils.getWaterPic with the label "报修整改", uploads the resulting
     * file, and attaches the upload to the item at postion.
     */
    void postPicItem(Bitmap bitmap, String mPicFile, final int postion) {
        // Skips showing the dialog while the activity is finishing.
        if (!thisActivity.isFinishing()) {
            LoadingDialogUtil.creatDefault(thisActivity).show();
        }
        String s = SPUtils.getWaterPic(thisActivity, bitmap, mPicFile, "报修整改");
        File file = new File(s);
        // If the stamped file is missing, the dialog is closed and nothing is uploaded.
        if (file.exists()) {
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String s) {
                    LoadingDialogUtil.closeLoadingDialog();
                    Files f = JSONObject.parseObject(s, Files.class);
                    List<Files> ff = new ArrayList<>();
                    List<String> fileIdsList = new ArrayList<>();
                    List<String> pathList = new ArrayList<>();
                    pathList.add(f.getPath());
                    fileIdsList.add(f.getId());
                    ff.add(f);
                    // Counts indexes until postion is reached. For postion 2, items 0 and 1 are
                    // skipped, item 2 is updated, and the loop breaks. A postion past the end
                    // updates no item, but the draft is still saved.
                    int i = 0;
                    for (Standard d : adapter.dataLists) {
                        if (postion != i) {
                            i += 1;
                            continue;
                        } else {
                            if (d.getFileDTOS() == null) {
                                d.setFileDTOS(ff);
                            } else {
                                d.getFileDTOS().addAll(ff);
                            }
                            if (d.getFileIds() == null) {
                                d.setFileIds(fileIdsList);
                            } else {
                                d.getFileIds().addAll(fileIdsList);
                            }
                            if (d.getPicPaths() == null) {
                                d.setPicPaths(pathList);
                            } else {
                                d.getPicPaths().addAll(pathList);
                            }
                            // When both lists were null, picIds and fileIds become the same list
                            // object. On the next upload, addAll on fileIds already added the id
                            // to picIds, so the identity check stops a second copy.
                            if (d.getPicIds() == null) {
                                d.setPicIds(fileIdsList);
                            } else if (d.getPicIds() != d.getFileIds()) {
                                d.getPicIds().addAll(fileIdsList);
                            }
                            break;
                        }
                    }
                    // Saves the whole list as JSON under "work_polling". A successful submit in
                    // postData clears it.
                    PrefsHelper.getInstance().setJSONValue(JSON.toJSONString(adapter.dataLists), "work_polling");
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String s) {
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
            // Only code 300 is handled, and resultCode is not checked; a null data returns in
            // handlePic.
            case 300:
                handlePic(data);
                break;
        }
    }

    void handlePic(Intent data) {
        if (data == null) {
            return;
        }
        String s = data.getStringExtra("path");
        // Only an existing path that decodes to a bitmap is uploaded, to the item index held in
        // Constant.postion_item when the result arrives.
        if (MiscUtil.isExists(s)) {
            Bitmap bm = MiscUtil.saveBmp(s);
            if (bm != null) {
                postPicItem(bm, s, Constant.postion_item);
            }
        }
    }


}
