/*
 * Lets the user submit a repair ticket for one inspected object. It reads the object's details and
 * the list of abnormal items from the launching intent. It shows those items in a list and
 * requests the ticket standard items for the object type. The user picks an urgency with three
 * toggle buttons and chooses rows in the adapter, whose chooseList and dataLists this screen
 * shares. On OK it builds Standard entries from the chosen rows, asks for confirmation, merges
 * entries that share a name and posts one request that carries the ticket and a link to the
 * inspection record. On success it resets stored work state, posts an EventRepairWork, opens
 * WorkResultActivity with the server reply and finishes.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.dialog.RepairsTipDialog;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.sytador.monitor.utils.singleClick.SingleClick;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.work.WorkContentEditErroAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.work.Standard;
import com.dratelix.rudez.npmarket.mvp.model.work.WorkItem;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SystemUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义工单 提交
 */
public class WorkRepairHandActivity extends BaseActivity {
    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_common)
    TextView tv_common;
    @BindView(R.id.tv_import)
    TextView tv_import;
    @BindView(R.id.tv_urgent)
    TextView tv_urgent;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.rv_list)
    SwipeRecyclerView rv_list;
    @BindView(R.id.tv_work_object)
    TextView tv_work_object;
    @BindView(R.id.tv_work_area)
    TextView tv_work_area;
    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;

    /**
     * The list adapter: its chooseList holds the rows the user marked and is read by dialog and
     * getStands, and setData stores the standard items in its dataLists.
     */
    WorkContentEditErroAdapter adapter;
    /**
     * Urgency code sent with the ticket; it starts as common, so tapping the common button first
     * makes setUrgency return without restyling.
     */
    String urgency = "ticketUrgency_common";
    /**
     * Confirmation dialog, reused while it exists; both of its callbacks set the field back to
     * null.
     */
    RepairsTipDialog dialog;

    /**
     * Copied from the json extra in initEventAndData and sent in the ticket form;
     * inspectObjectTypeId is also sent as objectId when requesting standard items.
     */
    String areaId;
    String inspectObjectTypeId;
    String ticketObjectType;
    String ticketObjectId;
    /**
     * json describes the inspected object and is parsed again in postData; errJson is a JSON array
     * of abnormal items for the list.
     */
    String json;
    String errJson;
    String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_repair_hand;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The extras are read first because the parsing below depends on json.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            errJson = bundle.getString("errJson");
            json = bundle.getString("json");
        }
        setToolBar(view_toolbar, "提交工单");
        // Requires the json extra: the getString calls below dereference the parsed object.
        JSONObject jsonObject = JSONObject.parseObject(json);
        areaId = jsonObject.getString("areaId");
        // The mapping is not one to one by name: inspectObjectId becomes ticketObjectId,
        // inspectObjectType becomes inspectObjectTypeId, and objectCategory becomes
        // ticketObjectType.
        ticketObjectId = jsonObject.getString("inspectObjectId");
        inspectObjectTypeId = jsonObject.getString("inspectObjectType");
        ticketObjectType = jsonObject.getString("objectCategory");
        tv_work_object.setText(jsonObject.getString("inspectObjectName"));
        String area = jsonObject.getString("areaName");
        if (!MiscUtil.empty(area)) {
            // Shows only the last path segment, e.g. "Plant/Block 2/Room 3" gives "Room 3"; with
            // no slash lastIndexOf returns -1, so the whole name is kept.
            tv_work_area.setText(area.substring(area.lastIndexOf("/") + 1, area.length()));
        }
        initView();
    }

    void initView() {
        // The layout manager and adapter are set before any data, so setNewData and setData always
        // find an adapter in place.
        rv_list.setLayoutManager(new LinearLayoutManager(thisActivity));
        adapter = new WorkContentEditErroAdapter(R.layout.item_work_repair_content_edit_choose, thisActivity);
        rv_list.setAdapter(adapter);
        // With no errJson the list stays empty, but the standard items are still requested.
        if (errJson != null) {
            List<Boolean> isViewLists = new ArrayList<>();
            List<JSONObject> jsonObjects = JSONArray.parseArray(errJson, JSONObject.class);
            // An empty array returns before getDetail, so dataLists is never set and the empty
            // view is not updated.
            if (MiscUtil.empty(jsonObjects)) {
                //无异常项时不再加载工单标准
                return;
            }
            // One false flag per row, in the same order as the rows given to setNewData.
            for (JSONObject object : jsonObjects) {
                isViewLists.add(false);
            }
            adapter.isViewLists = isViewLists;
            adapter.setNewData(jsonObjects);
        }

        // Passes objectCategory as the object type and inspectObjectType as its id.
        getDetail(ticketObjectType, inspectObjectTypeId);
    }


    @SingleClick
    @OnClick({R.id.tv_ok, R.id.tv_import, R.id.tv_urgent, R.id.tv_common})
    public void onClick(View view) {
        // OK opens the confirmation; the other three buttons map to their urgency codes.
        switch (view.getId()) {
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
        }
    }

    /**
     * Highlights the chosen button with white text on a filled background, gives the other two
     * their outlined look, and then stores the code. Empty input falls back to common, choosing
     * the current code returns before any change, and an unknown code matches no case but is still
     * stored.
     */
    void setUrgency(String str) {
        if (MiscUtil.empty(str)) {
            str = "ticketUrgency_common";
        }
        switch (str) {
            case "ticketUrgency_common":
                if (urgency.equals(str)) {
                    return;
                }
                tv_common.setTextColor(thisActivity.getResources().getColor(R.color.white));
                tv_common.setBackground(getResources().getDrawable(R.drawable.btn_color_23c993_bg));
                tv_import.setTextColor(thisActivity.getResources().getColor(R.color.color_FE943D));
                tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d));
                tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.color_F53030));
                tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030));
                break;
            case "ticketUrgency_urgent":
                if (urgency.equals(str)) {
                    return;
                }
                tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.white));
                tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030_bg));
                tv_common.setTextColor(thisActivity.getResources().getColor(R.color.color_23C993));
                tv_common.setBackground(getResources().getDrawable(R.drawable.btn_blue_round));
                tv_import.setTextColor(thisActivity.getResources().getColor(R.color.color_FE943D));
                tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d));
                break;
            case "ticketUrgency_important":
                if (urgency.equals(str)) {
                    return;
                }
                tv_common.setTextColor(thisActivity.getResources().getColor(R.color.color_23C993));
                tv_common.setBackground(getResources().getDrawable(R.drawable.btn_blue_round));
                tv_import.setTextColor(thisActivity.getResources().getColor(R.color.white));
                tv_import.setBackground(getResources().getDrawable(R.drawable.btn_fe943d_bg));
                tv_urgent.setTextColor(thisActivity.getResources().getColor(R.color.color_F53030));
                tv_urgent.setBackground(getResources().getDrawable(R.drawable.btn_f53030));
                break;
        }
        urgency = str;
    }

    void dialog() {
        // Checks run in order: first that some row is chosen, then that at least one chosen row
        // carries a standard.
        if (adapter.chooseList == null || adapter.chooseList.size() == 0) {
            MiscUtil.tip(thisActivity, "没有选择异常项");
            return;
        }
        // getStands skips rows that have no standard, so a non-empty choice can still yield zero
        // entries.
        List<Standard> chooseStands = getStands();
        if (chooseStands.size() == 0) {
            MiscUtil.tip(thisActivity, "未配置该对象的工单标准");
        } else {
            // A new dialog is built only when none exists; clearing the field in each callback
            // makes the next OK build a fresh one.
            if (dialog == null)
                dialog = new RepairsTipDialog(thisActivity, "是否提交？", new CallbackTwo() {
                    @Override
                    public void onSelected(int typeId) {
                        dialog = null;
                        postData(chooseStands);
                    }

                    @Override
                    public void onCancel(int typeId) {
                        dialog = null;
                    }
                });
            dialog.show();
        }
    }

    /**
     * 提交
     *
     * @param chooseStands
     */
    void postData(List<Standard> chooseStands) {
        // The body nests as ticketDTO holding formDTO (object, area, urgency, items) plus source,
        // next to inspectRecordToBusiness for the inspection record.
        List<WorkItem> itemDTOS = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> formDTO = new HashMap<>();
        formDTO.put("ticketObjectId", ticketObjectId);
        formDTO.put("ticketObjectType", ticketObjectType);
        formDTO.put("areaId", areaId);
        formDTO.put("urgency", urgency);
        // Merges the chosen standards by name. The first entry with a name is kept, and each later
        // one adds its remark on a new line and its fileIds to it. Example: A with remark "x" and
        // files [1], then A with "y" and [2], gives one A with "x\ny" and [1, 2].
        List<Standard> newStands = new ArrayList<>();
        for (Standard stand : chooseStands) {
            // isExit stays true only if no kept entry has this name; comparing by getName assumes
            // kept entries have a non-null name.
            Boolean isExit = true;
            for (Standard news : newStands) {
                if (news.getName().equals(stand.getName())) {
                    // If either remark is null the other is kept as it is, so a null never becomes
                    // the text "null".
                    news.setRemark(news.getRemark() == null ? stand.getRemark()
                            : stand.getRemark() == null ? news.getRemark()
                            : news.getRemark() + "\n" + stand.getRemark());
                    List<String> strings = news.getFileIds();
                    List<String> strs = stand.getFileIds();
                    // Files are merged only when both lists exist; if the kept entry has none, the
                    // later entry's files are dropped.
                    if (strings != null && strs != null) {
                        strings.addAll(strs);
                        news.setFileIds(strings);
                    }
                    isExit = false;
                }
            }
            if (isExit) {
                newStands.add(stand);
            }
        }
        // Each merged standard becomes one WorkItem; its id is sent both as id and as
        // ticketStandardItemId, and fileIds are joined into one string by MiscUtil.listToString.
        for (Standard standard : newStands) {
            WorkItem workItem = new WorkItem();
            workItem.setId(standard.getId());
            workItem.setFileIds(MiscUtil.listToString(standard.getFileIds()));
            workItem.setName(standard.getName());
            workItem.setRemark(standard.getRemark());
            workItem.setTicketType(standard.getTicketType());
            workItem.setTicketStandardItemId(standard.getId());
            itemDTOS.add(workItem);
        }
        formDTO.put("itemDTOS", itemDTOS);
        map.put("formDTO", formDTO);

        // Only the failure callback closes this loading dialog; the success path finishes the
        // activity instead.
        LoadingDialogUtil.creatDefault(thisActivity).show();

        Map<String, Object> mapTop = new HashMap<>();
        Map<String, Object> mapInspect = new HashMap<>();
        // The inspection-record fields are taken straight from the json extra, not from the fields
        // set in initEventAndData.
        JSONObject jsonObject = JSONObject.parseObject(json, JSONObject.class);
        mapInspect.put("businessCategory", "ticket");
        mapInspect.put("inspectObjectId", jsonObject.getString("inspectObjectId"));
        mapInspect.put("inspectObjectName", jsonObject.getString("inspectObjectName"));
        mapInspect.put("inspectObjectType", jsonObject.getString("inspectObjectType"));
        mapInspect.put("inspectPointId", jsonObject.getString("inspectPointId"));
        mapInspect.put("inspectPointName", jsonObject.getString("inspectPointName"));
        mapInspect.put("inspectRecordId", jsonObject.getString("inspectRecordId"));
        // source goes into ticketDTO beside formDTO, not into the inspection map.
        map.put("source", "ticketSource_inspect");

        mapTop.put("inspectRecordToBusiness", mapInspect);
        mapTop.put("ticketDTO", map);


        HttpUtilNew.tickets_add_bussion(mapTop, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // On success it calls SystemUtil.deleteFiles, empties the chosen rows, blanks the
                // stored "work" preference, notifies subscribers, and passes the server reply to
                // WorkResultActivity as its json extra.
                MiscUtil.tip(thisActivity, "发起工单成功");
                SystemUtil.deleteFiles();
                adapter.chooseList = new ArrayList<>();
                PrefsHelper.getInstance().setJSONValue("", "work");
                EventBus.getDefault().post(new EventRepairWork());
                Intent intent = new Intent();
                intent.putExtra("json", result);
                startAty(WorkResultActivity.class, intent);
                finish();
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * Requests the standard items for the object and passes them to setData; nothing is sent when
     * the id is null.
     */
    void getDetail(String objectType, String objectTypeId) {
        if (objectTypeId != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("objectType", objectType);
            map.put("objectId", objectTypeId);
            HttpUtilNew.tickets_standard_items(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    // An empty reply changes nothing; a reply that parses to an empty list shows
                    // the empty view through setData(null).
                    if (!MiscUtil.empty(result)) {
                        if (!MiscUtil.empty(JSONArray.parseArray(result, Standard.class))) {
                            setData(JSONArray.parseArray(result, Standard.class));
                        } else {
                            setData(null);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Only closes the loading dialog; the empty view keeps its state.
                    LoadingDialogUtil.closeLoadingDialog();
                }
            });
        }
    }

    /**
     * Shows the empty view for null or empty input and otherwise hides it. The list, null
     * included, is stored as the adapter's dataLists, and this method does not tell the adapter to
     * refresh.
     */
    void setData(List<Standard> standards) {
        if (standards == null || standards.size() == 0) {
            layout_empty.setVisibility(View.VISIBLE);
        } else {
            layout_empty.setVisibility(View.GONE);
        }
        adapter.dataLists = standards;
    }

    /**
     * Turns each chosen row into a Standard by parsing its "standard" field, a JSON string, and
     * copying seven fields. Rows whose standard is empty are skipped, so the result can be shorter
     * than chooseList.
     */
    List<Standard> getStands() {
        List<Standard> chooseStands = new ArrayList<>();
        if (adapter.chooseList != null) {
            for (JSONObject jsonObject : adapter.chooseList) {
                Standard standard = new Standard();
                if (!MiscUtil.empty(jsonObject.getString("standard"))) {
                    JSONObject jsonObj = JSONObject.parseObject(jsonObject.getString("standard"));
                    Standard stand = JSONObject.toJavaObject(jsonObj, Standard.class);
                    standard.setId(stand.getId());
                    standard.setRemark(stand.getRemark());
                    standard.setFileIds(stand.getFileIds());
                    standard.setName(stand.getName());
                    standard.setStandardId(stand.getStandardId());
                    standard.setTicketType(stand.getTicketType());
                    standard.setTicketStandardItemId(stand.getTicketStandardItemId());
                    chooseStands.add(standard);
                }
            }
        }
        return chooseStands;
    }
}
