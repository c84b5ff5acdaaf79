/*
 * Builds and submits a work ticket in one of three modes set by the integer extra type: 0 a new
 * report, 1 reissuing an existing ticket loaded by id, 2 a ticket raised from an inspection record
 * passed as JSON. The object, area and urgency come from chooser screens via EventBus, a scanned
 * code or the loaded ticket, and each new object fetches its standard items into the list adapter.
 * Row photos are uploaded and their ids attached to that row, and the row list is mirrored into
 * the "work_polling" preference so a recreated screen can restore it. Submitting asks for
 * confirmation, posts only chosen rows, clears that preference and local files, broadcasts
 * EventRepairWork and opens the result screen.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.content.Intent;
import android.content.res.Configuration;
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
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.Constant;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.utils.singleClick.SingleClick;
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
import com.dratelix.rudez.npmarket.util.event.EventWorkChoose;
import com.dratelix.rudez.npmarket.util.event.EventWorkChooseArea;
import com.king.zxing.activity.QRCodeActivity;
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
 * The annotation registers this screen for EventBus delivery, which is how the two event handlers
 * below receive the object and area picked on the chooser screens.
 */
@BindEventBus
public class WorkRepairAddActivity extends BaseActivity {
    /**
     * Ticket id from the extras; only used when reissuing (type 1), both to load the ticket and in
     * the submit body.
     */
    String id;
    /**
     * Mode selector read from the extras: 0 new report, 1 reissue, 2 from inspection. It decides
     * the toolbar title, whether scanning and object choosing are allowed, and which endpoint
     * postData calls.
     */
    int type=0;
    /**
     * Scanned or passed-in code; when non-empty at start, getDevice resolves it to an object as if
     * it had just been scanned.
     */
    String code;
    /**
     * Inspection record as a JSON string, parsed in mode 2 at start and again in postData to build
     * the inspectRecordToBusiness block.
     */
    String json;
    /**
     * Category of the chosen object, used as the objectId argument of getDetail when loading
     * standard items after a chooser event or a state restore.
     */
    String categoryId;
    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_work_area)
    TextView tv_work_area;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_work_content)
    TextView tv_work_content;
    @BindView(R.id.tv_work_object)
    TextView tv_work_object;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.tv_common)
    TextView tv_common;
    @BindView(R.id.tv_urgent)
    TextView tv_urgent;
    @BindView(R.id.tv_import)
    TextView tv_import;
    /**
     * Object id, object type and area id are sent in formDTO on submit; they are set from
     * whichever source last supplied an object.
     */
    String ticketObjectId;
    String ticketObjectType;
    String areaId;
    /**
     * Full area path; only the part after the last "/" is shown, e.g. "Site/Block 2/Floor 3"
     * displays "Floor 3".
     */
    String area;

    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    /**
     * dataLists on the adapter is the list postData and postPicItem read, so every place that
     * replaces the adapter data also assigns dataLists.
     */
    WorkContentEditAdapter adapter;
    /**
     * Rows restored from the "work_polling" preference on recreation; while non-empty, initView
     * and setDataDesc use it instead of server data so edits and uploaded photos are kept.
     */
    List<Standard> standards=new ArrayList<>();

    String name;
    /**
     * Task block from the loaded ticket, sent back unchanged in the reissue and inspection submit
     * bodies; it stays null unless setDataDesc loaded rows.
     */
    JSONObject myUserTask;
    /**
     * Held so a second tap reuses the open dialog; both dialog callbacks clear it so the next tap
     * builds a fresh one.
     */
    RepairsTipDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the screen is being recreated: fields, labels and rows are
        // rebuilt here from what onSaveInstanceState stored plus the cached rows.
        if(savedInstanceState!=null){
            id = savedInstanceState.getString("id");
            type = savedInstanceState.getInt("type",0);
            code = savedInstanceState.getString("code");
            json = savedInstanceState.getString("json");
            ticketObjectId=savedInstanceState.getString("objectId");
            categoryId=savedInstanceState.getString("categoryId");
            ticketObjectType=savedInstanceState.getString("objectType");
            tv_work_object.setText(savedInstanceState.getString("objectName"));
            areaId=savedInstanceState.getString("areaId");
            area=savedInstanceState.getString("areaName");
            if(!MiscUtil.empty(area))
                tv_work_area.setText(area.substring(area.lastIndexOf("/")+1,area.length()));
            if(!MiscUtil.empty(PrefsHelper.getInstance().getJSONValue("work_polling")))
                standards= JSONArray.parseArray(PrefsHelper.getInstance().getJSONValue("work_polling"),Standard.class);
            // initView replaces the adapter, so the restored rows or a fresh standard-item fetch
            // become the list content.
            initView();
        }
        // Storage and camera are requested under codes 100 and 200; onRequestPermissionsResult
        // forwards results to ZbPermission.
        ZbPermission.needPermission(this,100, Permission.STORAGE);
        ZbPermission.needPermission(this,200, Permission.CAMERA);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_repair_add;
    }

    /**
     * Current urgency code, sent in formDTO; it starts as the common level and setUrgency compares
     * against it to skip redundant restyling.
     */
    String urgency="ticketUrgency_common";
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Extras overwrite the mode fields set in onCreate from a saved bundle, so the launching
        // intent decides them whenever it carries extras.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            id = bundle.getString("id");
            type = bundle.getInt("type",0);
            code = bundle.getString("code");
            json = bundle.getString("json");
        }
        rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter=new WorkContentEditAdapter(R.layout.item_work_repair_content_edit,thisActivity);
        rv_list.setAdapter(adapter);
        // Only a new report may scan; reissued and inspection tickets already have a fixed object.
        if(type==0)
            tv_scan.setVisibility(View.VISIBLE);
        else
            tv_scan.setVisibility(View.GONE);
        switch (type){
            //报事
            case 0:
                setToolBar(view_toolbar, "发起工单");
                tv_work_object.setEnabled(true);
                break;
            //重新发起
            case 1:
                setToolBar(view_toolbar, "重新发起工单");
                // Loads the existing ticket so its object, area, urgency, name and rows fill the
                // form.
                initData();
                tv_work_object.setEnabled(false);
                break;

            //巡检
            case 2:
                setToolBar(view_toolbar, "发起工单");
                // In inspection mode the object and area come from the passed record, and its
                // device category selects which standard items to load.
                JSONObject jsonObject=JSONObject.parseObject(json);
                areaId=jsonObject.getString("areaId");
                area=jsonObject.getString("areaName");
                if(!MiscUtil.empty(area))
                    tv_work_area.setText(area.substring(area.lastIndexOf("/")+1,area.length()));
                ticketObjectId=jsonObject.getString("inspectObjectId");
                tv_work_object.setText(jsonObject.getString("inspectObjectName"));
                ticketObjectType=jsonObject.getString("objectCategory");
                getDetail(ticketObjectType,jsonObject.getString("deviceCategoryId"));
                tv_work_object.setEnabled(false);
                break;
        }
        // A code passed at launch is resolved like a scan result, which can replace the object and
        // rows set by the mode branch above.
        if(!MiscUtil.empty(code))
            getDevice(code);
    }

    /**
     * Runs only on recreation: it rebuilds the adapter and shows the cached rows, or, with none
     * cached, fetches them again from the restored object type and category.
     */
    void initView(){
        rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter=new WorkContentEditAdapter(R.layout.item_work_repair_content_edit,thisActivity);
        rv_list.setAdapter(adapter);
        if(standards.size()>0){
            adapter.dataLists=standards;
            adapter.setNewData(standards);
        }else{
            getDetail(ticketObjectType,categoryId);
        }
    }

    /**
     * Fetches the ticket by id and hands the response to setDataDesc to fill the form for
     * reissuing.
     */
    void initData(){
        LoadingDialogUtil.creatDefault(thisActivity).show();

        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        HttpUtilNew.tickets_detail(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                setDataDesc(result);
            }
            @Override
            public void onFailure(String error) {

            }
        });
    }
    /**
     * Parses the ticket detail response and copies its formDTO into the screen fields and labels.
     * Rows and myUserTask are taken only when no cached rows exist, so restored edits are not
     * overwritten.
     */
    void setDataDesc(String result){
        if(!MiscUtil.empty(result)){
            JSONObject jsonObject=JSONObject.parseObject(result);
            JSONObject formDTO=jsonObject.getJSONObject("formDTO");

            // setUrgency restyles the buttons and stores the code; the following assignment covers
            // an empty value by falling back to the common level.
            setUrgency(formDTO.getString("urgency"));
            urgency=MiscUtil.empty(formDTO.getString("urgency"))?"ticketUrgency_common":formDTO.getString("urgency");
            areaId=formDTO.getString("areaId");
            area=formDTO.getString("areaName");
            if(!MiscUtil.empty(area)){
                tv_work_area.setText(area.substring(area.lastIndexOf("/")+1,area.length()));
            }
            ticketObjectId=formDTO.getString("ticketObjectId");
            ticketObjectType=formDTO.getString("ticketObjectType");
            tv_work_object.setText(formDTO.getString("ticketObjectName"));
            // The ticket name is sent again on reissue.
            name=jsonObject.getString("name");
            tv_work_content.setVisibility(View.VISIBLE);
            if(standards.size()==0){
                List<Standard> formDTOS=JSONArray.parseArray(formDTO.getJSONArray("itemDTOS").toJSONString(),Standard.class);
                myUserTask=jsonObject.getJSONObject("myUserTask");
                adapter.setNewData(formDTOS);
                adapter.dataLists=formDTOS;
            }
        }
    }

    /**
     * Receives the object picked on the chooser screen; the view null checks cover delivery when
     * the views are not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWorkChoose o) {
            this.ticketObjectId = o.id;
            if (tv_work_object != null)
                tv_work_object.setText(o.name);
            this.ticketObjectType = o.code;
                // The area is taken from the chosen object only when it carries one, otherwise the
                // previously chosen area stays.
                if (o.areaId != null) {
                    areaId = o.areaId;
                    if(tv_work_area!=null) {
                        area = o.areaName;
                        if (!MiscUtil.empty(area))
                            tv_work_area.setText(area.substring(area.lastIndexOf("/")+1,area.length()));
                    }
                }
                categoryId = o.categoryId;
                // A new object means a new set of standard items, so the row list is reloaded and
                // any earlier selection in it is replaced.
                getDetail(ticketObjectType,categoryId);
    }
    /**
     * Receives the area picked on the area chooser; only the area id and name change, not the
     * object or rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWorkChooseArea o) {
            this.areaId = o.id;
            area = o.name;
            if(tv_work_area!=null)
                if (!MiscUtil.empty(area))
                    tv_work_area.setText(area.substring(area.lastIndexOf("/")+1,area.length()));

    }
    @SingleClick
    @OnClick({R.id.tv_work_object,R.id.tv_common,R.id.tv_urgent,R.id.tv_ok,R.id.tv_import,R.id.tv_scan,R.id.tv_work_area})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                dialog();
                break;
            case R.id.tv_common:
                setUrgency("ticketUrgency_common");
                break;
            case R.id.tv_urgent:
                setUrgency("ticketUrgency_urgent");
                break;
            case R.id.tv_import:
                setUrgency("ticketUrgency_important");
                break;
            case R.id.tv_work_object:
                // The object is editable only for a new report; in the other modes it comes from
                // the ticket or the inspection record.
                if(type==0)
                    startAty(WorkChooseObjectActivity.class);
                break;
            case R.id.tv_work_area:
                startAty(WorkChooseAreaActivity.class);
                break;
            case R.id.tv_scan:
                turnScan();
                break;
        }
    }

    /**
     * Checks that an object is shown before asking for confirmation; confirming calls postData,
     * which checks again before building the request.
     */
    void  dialog(){
        if(MiscUtil.empty(tv_work_object.getText().toString())) {
            MiscUtil.tip(thisActivity, "工单对象不能空");
        }else{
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
    }

    /**
     * Asks for the camera under code 200, then opens the QR scanner with request code 1 and
     * resolves the scanned text through getDevice; a refusal shows a tip instead.
     */
    void turnScan(){
        ZbPermission.needPermission(this,200, Permission.CAMERA,new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                QRCodeActivity.doScanForResult(thisActivity, 1,  (success, result) -> {
                    getDevice(result);
                }, new QRCodeActivity.Callback() {
                    @Override
                    public void onSelected(int type) {
                    }
                });
            }

            @Override
            public void permissionFail(int requestCode) {
                MiscUtil.tip(thisActivity,"授予拍照权限失败");
            }
        });

    }
    /**
     * Resolves a scanned code to an object: stores its id, area id and type, shows its name and
     * area, then loads standard items by inspectObjectTypeId. An empty response changes nothing.
     */
    void getDevice(String rs){
        HttpUtilNew.scan_object(rs, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if(!MiscUtil.empty(result)){
                    JSONObject jsonObject= JSONObject.parseObject(result);
                    ticketObjectId=jsonObject.getString("id");
                    areaId=jsonObject.getString("areaId");
                    String area=jsonObject.getString("areaName");
                    if(!MiscUtil.empty(area))
                        tv_work_area.setText(area.substring(area.lastIndexOf("/")+1,area.length()));
                    tv_work_object.setText(jsonObject.getString("inspectObjectName"));
                    ticketObjectType=jsonObject.getString("objectCategory");
                    getDetail(ticketObjectType,jsonObject.getString("inspectObjectTypeId"));
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Builds the submit body: remark at top level, and formDTO holding object id and type, area
     * id, urgency and itemDTOS. The mode then adds its own fields and picks the endpoint.
     */
    void postData(){
        if(MiscUtil.empty(tv_work_object.getText().toString())) {
            MiscUtil.tip(thisActivity, "工单对象不能空");
        }else{
            List<WorkItem> itemDTOS=new ArrayList<>();
            Map<String,Object> map=new HashMap<>();
            map.put("remark",et_remark.getText().toString());
            Map<String,Object> formDTO=new HashMap<>();
            formDTO.put("ticketObjectId",ticketObjectId);
            formDTO.put("ticketObjectType",ticketObjectType);
            formDTO.put("areaId",areaId);
            formDTO.put("urgency",urgency);
            // Only rows whose choose flag is true are sent; a null flag counts as not chosen, so
            // an empty itemDTOS list is sent if nothing was ticked.
            if(adapter.dataLists!=null) {
                for (Standard standard: adapter.dataLists) {
                    if(standard.getChoose()!=null&&standard.getChoose()){
                        WorkItem workItem=new WorkItem();
                        workItem.setId(standard.getId());
                        // File ids are joined into one string by MiscUtil.listToString; both id
                        // and ticketStandardItemId carry the standard row's id.
                        workItem.setFileIds(MiscUtil.listToString(standard.getFileIds()));
                        workItem.setName(standard.getName());
                        workItem.setRemark(standard.getRemark());
                        workItem.setTicketType(standard.getTicketType());
                        workItem.setTicketStandardItemId(standard.getId());
                        itemDTOS.add(workItem);
                    }
                }
            }
            formDTO.put("itemDTOS",itemDTOS);
            map.put("formDTO",formDTO);
            LoadingDialogUtil.creatDefault(thisActivity).show();
            if(type==0) {
                map.put("source","ticketSource_buildOneself");
                HttpUtilNew.tickets_add(map, new Xutils.XCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        MiscUtil.tip(thisActivity,"发起工单成功");
                        LoadingDialogUtil.closeLoadingDialog();
                        // On success, clears the saved "work_polling" value, deletes local files, notifies
                        // listeners, opens the result screen with the response, and closes this
                        // one.
                        PrefsHelper.getInstance().setJSONValue("","work_polling");
                        SystemUtil.deleteFiles();
                        EventBus.getDefault().post(new EventRepairWork());
                        Intent intent=new Intent();
                        intent.putExtra("json",result);
                        startAty(WorkResultActivity.class,intent);
                        finish();
                    }
                    @Override
                    public void onFailure(String error) {
                        LoadingDialogUtil.closeLoadingDialog();
                    }
                });
            }else  if(type==1){
                // Reissuing sends the original id, name and task block so the existing ticket is
                // restarted rather than a new one created.
                map.put("name",name);
                map.put("source","ticketSource_buildOneself");
                map.put("id",id);
                map.put("myUserTask",myUserTask);
                HttpUtilNew.tickets_starting(map, new Xutils.XCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        MiscUtil.tip(thisActivity,"重新发起工单成功");
                        LoadingDialogUtil.closeLoadingDialog();
                        PrefsHelper.getInstance().setJSONValue("","work_polling");
                        SystemUtil.deleteFiles();
                        EventBus.getDefault().post(new EventRepairWork());
                        Intent intent=new Intent();
                        intent.putExtra("json",result);
                        startAty(WorkResultActivity.class,intent);
                        finish();
                    }
                    @Override
                    public void onFailure(String error) {
                        LoadingDialogUtil.closeLoadingDialog();
                    }
                });
            }else{
                // Inspection mode nests the whole ticket body as ticketDTO next to an
                // inspectRecordToBusiness block copied field by field from the passed record JSON,
                // with businessCategory fixed to "ticket".
                Map<String,Object> mapTop=new HashMap<>();
                Map<String,Object> mapInspect=new HashMap<>();
                JSONObject jsonObject=JSONObject.parseObject(json,JSONObject.class);
                mapInspect.put("businessCategory","ticket");
                mapInspect.put("inspectObjectId",jsonObject.getString("inspectObjectId"));
                mapInspect.put("inspectObjectName",jsonObject.getString("inspectObjectName"));
                mapInspect.put("inspectObjectType",jsonObject.getString("inspectObjectType"));
                mapInspect.put("inspectPointId",jsonObject.getString("inspectPointId"));
                mapInspect.put("inspectPointName",jsonObject.getString("inspectPointName"));
                mapInspect.put("inspectRecordId",jsonObject.getString("inspectRecordId"));

                map.put("myUserTask",myUserTask);
                map.put("source","ticketSource_inspect");
                mapTop.put("inspectRecordToBusiness",mapInspect);
                mapTop.put("ticketDTO",map);
                HttpUtilNew.tickets_add_bussion(mapTop, new Xutils.XCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        MiscUtil.tip(thisActivity,"发起工单成功");
                        SystemUtil.deleteFiles();
                        PrefsHelper.getInstance().setJSONValue("","work_polling");
                        EventBus.getDefault().post(new EventRepairWork());
                        Intent intent=new Intent();
                        intent.putExtra("json",result);
                        startAty(WorkResultActivity.class,intent);
                        finish();
                    }
                    @Override
                    public void onFailure(String error) {
                        LoadingDialogUtil.closeLoadingDialog();
                    }
                });
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets ZbPermission invoke the callback passed in turnScan.
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Restyles the three urgency buttons so only the selected one is filled, then stores the code.
     * Empty input means common; a code equal to the current one returns early without restyling. A
     * code outside the three cases skips the switch but is still stored, and nothing happens while
     * tv_common is unbound.
     */
    void setUrgency(String str){
        if(tv_common!=null){
            if(MiscUtil.empty(str))
                str="ticketUrgency_common";
            switch (str){
                case "ticketUrgency_common":
                    if(urgency.equals(str))
                        return;
                    tv_common.setTextColor(thisActivity.getResources().getColor(R.color.white));
                    tv_common.setBackground(getResources().getDrawable(R.drawable.btn_color_23c993_bg));
                    tv_import.setTextColor(thisActivity.getResources().getColor(R.color.color_FE943D));
                    tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d));
                    tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.color_F53030));
                    tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030));
                    break;
                case "ticketUrgency_important":
                    if(urgency.equals(str))
                        return;
                    tv_common.setTextColor(thisActivity.getResources().getColor(R.color.color_23C993));
                    tv_common.setBackground(getResources().getDrawable(R.drawable.btn_blue_round));
                    tv_import.setTextColor(thisActivity.getResources().getColor(R.color.white));
                    tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d_bg));
                    tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.color_F53030));
                    tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030));
                    break;
                case "ticketUrgency_urgent":
                    if(urgency.equals(str))
                        return;
                    tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.white));
                    tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030_bg));
                    tv_common.setTextColor(thisActivity.getResources().getColor(R.color.color_23C993));
                    tv_common.setBackground(getResources().getDrawable(R.drawable.btn_blue_round));
                    tv_import.setTextColor(thisActivity.getResources().getColor(R.color.color_FE943D));
                    tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d));
                    break;
            }
            urgency=str;
        }
    }
    /**
     * Loads the standard items for an object type and id, replacing the list; a null id skips the
     * request. Here type and id are the parameters, not the fields of the same names.
     */
    void getDetail(String type,String id){
        if(id!=null){
            Map<String,Object> map=new HashMap<>();
            map.put("objectType",type);
            map.put("objectId",id);
            HttpUtilNew.tickets_standard_items(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    // An empty or unparseable result goes to setData(null), which shows the empty
                    // layout and clears the rows.
                    if(!MiscUtil.empty(JSONArray.parseArray(result,Standard.class)))
                        setData(JSONArray.parseArray(result,Standard.class));
                    else
                        setData(null);
                }

                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        }
    }
    /**
     * Shows the content header, toggles the empty placeholder on null or zero rows, and sets both
     * the displayed data and dataLists from the same list.
     */
    void setData(List<Standard> standards){
        tv_work_content.setVisibility(View.VISIBLE);
        if(standards==null||standards.size()==0){
            layout_empty.setVisibility(View.VISIBLE);
        }else{
            layout_empty.setVisibility(View.GONE);
        }
        adapter.dataLists=standards;
        adapter.setNewData(standards);
    }


    /**
     * Uploads one photo for the row at index postion. SPUtils.getWaterPic writes a new image from
     * the bitmap with the given label and returns its path; if no file exists there, the loading
     * dialog closes and nothing uploads.
     */
    void postPicItem(Bitmap bitmap, String picUrl,int postion){
        if (!thisActivity.isFinishing())
            LoadingDialogUtil.creatDefault(thisActivity).show();
        String path_new= SPUtils.getWaterPic(thisActivity,bitmap,picUrl,"报修整改");
        File file=new File(path_new);
        if(file.exists()){
            HttpUtilNew.upLoad(file, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    Files jsonObject=JSONObject.parseObject(result,Files.class);
                    // The upload returns one file, wrapped in one-element lists so it can be
                    // appended to the row's existing lists or become them.
                    List<Files> files=new ArrayList<>();
                    List<String> ids=new ArrayList<>();
                    List<String> paths=new ArrayList<>();
                    paths.add(jsonObject.getPath());
                    ids.add(jsonObject.getId());
                    files.add(jsonObject);
                    int index=0;
                    // Walks the rows counting indexes until it reaches postion; if postion is past
                    // the end, no row changes but the list is still saved below.
                    for (Standard st:adapter.dataLists) {
                        if(postion==index){
                            if(st.getFileDTOS()==null){
                                st.setFileDTOS(files);
                            }else{
                                st.getFileDTOS().addAll(files);
                            }
                            if(st.getFileIds()==null){
                                st.setFileIds(ids);
                            }else{
                                st.getFileIds().addAll(ids);
                            }
                            if(st.getPicPaths()==null){
                                st.setPicPaths(paths);
                            }else{
                                st.getPicPaths().addAll(paths);
                            }
                            // When fileIds and picIds were both null they are set to the same ids
                            // list; the identity check then skips the second add when both getters
                            // return that one list, so each id appears once.
                            if(st.getPicIds()==null){
                                st.setPicIds(ids);
                            }else if(st.getPicIds()!=st.getFileIds()){
                                st.getPicIds().addAll(ids);
                            }
                            break;
                        }
                        index++;
                    }
                    // Mirrors the updated rows into the "work_polling" preference so a recreated
                    // screen restores uploaded photos through onCreate.
                    PrefsHelper.getInstance().setJSONValue(JSON.toJSONString(adapter.dataLists),"work_polling");
                    adapter.notifyDataSetChanged();
                }
                @Override
                public void onFailure(String error) {
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        }else{
            LoadingDialogUtil.closeLoadingDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 300 carries a taken or picked photo for a list row.
            case 300:
                    handlePic(data);

                break;
        }
    }
    /**
     * Reads the image path from the "path" extra and uploads it only if the file exists and
     * decodes to a bitmap; the static Constant.postion_item selects the target row.
     */
    void handlePic(Intent data){
        String picUrlItem= data.getStringExtra("path");
        if(MiscUtil.isExists(picUrlItem)){
            Bitmap bitmap= MiscUtil.saveBmp(picUrlItem);
            if(bitmap!=null) {
                postPicItem(bitmap,picUrlItem,Constant.postion_item);
            }
        }
    }
    /**
     * Saves what onCreate needs to rebuild the form; the rows are not stored here but in the
     * "work_polling" preference.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("areaId",areaId);
        outState.putString("objectId",ticketObjectId);
        outState.putString("objectName",tv_work_object.getText().toString());
        // The displayed text is stored, so after recreation area holds only the last path segment;
        // e.g. "Site/Block 2" is saved as "Block 2", which the restore substring leaves unchanged.
        outState.putString("areaName",tv_work_area.getText().toString());
        outState.putString("id", id);
        outState.putInt("type", type);
        outState.putString("code", code);
        outState.putString("json", json);
        outState.putString("categoryId",categoryId);
        outState.putString("objectType",ticketObjectType);

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    /**
     * State is read back in onCreate, so this only defers to the base behaviour.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
