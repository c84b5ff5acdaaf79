/*
 * Shows one inspection task record with a paged list of its inspection points, and lets the user
 * accept the task, add team members, scan a point's QR code, or open penalty and work-order
 * screens from a point row. onResume calls getData, which fills the header from the record
 * endpoint, copies receiver and team values into static fields of PollingTaskDetailAdapter, and
 * decides which action controls show. It then resets pageNum to 1 and calls getPoints, and
 * load-more keeps requesting pages while pageNum is below the page count. Members picked in
 * WorkSelectUsersActivity come back through onActivityResult with request 101 and are posted by
 * addPerson, which reloads the header. EventBus events start a scan here and tell other screens
 * that the task was accepted or completed.
 */
package com.dratelix.rudez.npmarket.ui.polling;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.activity.work.WorkSelectUsersActivity;
import com.sytador.monitor.adapter.UserAdapter;
import com.sytador.monitor.adapter.WorkDBRAdapter;
import com.sytador.monitor.dialog.RepairsTipDialog;
import com.sytador.monitor.model.UserChoose;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.Constant;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.listener.CallbackString;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.sytador.monitor.utils.listener.OnItemClickListener;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.view.MyGridView;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.polling.PollingTaskDetailAdapter;
import com.dratelix.rudez.npmarket.base.BaseActivity;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordItemResponses;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordStandardResponses;
import com.dratelix.rudez.npmarket.ui.penalty.PenaltyAddActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairDescActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairHandActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairPollingAddActivity;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.event.EventGoOnXJ;
import com.dratelix.rudez.npmarket.util.event.EventToDo;
import com.dratelix.rudez.npmarket.util.event.EventXJ;
import com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil;
import com.dratelix.rudez.npmarket.widgit.bottomDialog.WorkTipDialog;
import com.king.zxing.activity.QRCodeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PollingTaskDescActivity extends BaseActivity {

    @BindView(R.id.tv_task_name)
    TextView tv_task_name;

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;

    @BindView(R.id.tv_dept)
    TextView tv_dept;

    @BindView(R.id.tv_dept_zx)
    TextView tv_dept_zx;

    @BindView(R.id.myGridView)
    MyGridView myGridView;

    @BindView(R.id.tv_task_type)
    TextView tv_task_type;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.mlv_work)
    RecyclerView mlv_work;

    /**
     * Point-list adapter, built in initView with isLeaderPost, so the extras must be read before
     * initView runs.
     */
    PollingTaskDetailAdapter adapter;

    /**
     * Record id from the "id" extra. getData replaces it with the id the server returns, and every
     * request and launched screen sends it as the record id.
     */
    String id;

    /**
     * messageId of the record, sent in EventToDo when the task is accepted or found completed.
     */
    String messgeId;

    @BindView(R.id.tv_task_level)
    TextView tv_task_level;

    @BindView(R.id.ll_dept_zx)
    LinearLayout ll_dept_zx;

    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;

    /**
     * Holds the page count ("pages") of the last points response. Load-more requests another page
     * only while pageNum is below it.
     */
    int currPage;
    /**
     * Total point count ("total"). Once the adapter holds this many rows, load-more is ended.
     */
    int totalSize;

    /**
     * Grid adapter for the chosen team members, filled from chooseList in getData; its rows are
     * expected in the same order as chooseList.
     */
    WorkDBRAdapter workDBRAdapter;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.ll_add)
    LinearLayout ll_add;

    /**
     * True until the first successful header load, so the loading dialog opens only on that first
     * load.
     */
    Boolean isLoading = true;

    /**
     * Team members as UserChoose entries. It is rebuilt in getData, replaced by the list returned
     * on request 101, and its ids are what addPerson sends.
     */
    ArrayList<UserChoose> chooseList = new ArrayList<>();

    /**
     * "1" limits the accept and add controls to the receiver or the receiver's department. Any
     * other value shows them without that check.
     */
    String isLeaderPost = "0";

    String receiveId;

    String receiveDeptId;

    /**
     * Record category from getData, null until it succeeds. "inspectRecordCategory_temporary"
     * changes which rows show, and the value is passed to the point screens and the point-detail
     * request.
     */
    String taskCategory;

    @BindView(R.id.ll_xtr)
    LinearLayout ll_xtr;
    @BindView(R.id.tv_xtr)
    TextView tv_xtr;

    @BindView(R.id.ll_finish_time)
    LinearLayout ll_finish_time;

    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;

    @BindView(R.id.ll_accept)
    LinearLayout ll_accept;

    @BindView(R.id.tv_finish_time)
    TextView tv_finish_time;

    /**
     * Record status from getData, copied into the adapter's static field each time a points page
     * arrives.
     */
    String inspectStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_polling_task_detail;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // With no extras, id stays null and isLeaderPost keeps "0".
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            id = bundle.getString("id");
            // The default "0" applies when the key is missing from a non-null bundle.
            isLeaderPost = bundle.getString("isLeaderPost", "0");
        }
        // Only the views are set up here; onResume runs getData afterwards and again on every
        // return to this screen.
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventGoOnXJ eventXJ) {
        // A scan needs the record id, because getPoint sends it together with the scanned code.
        if (id != null) {
            turnScan();
        }
    }

    void initView() {
        mlv_work.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PollingTaskDetailAdapter(R.layout.item_polling_task_detail, this, isLeaderPost);
        mlv_work.setAdapter(adapter);

        // Each row click carries the row JSON and a type code. Types 0, 2 and 3 use the ids from
        // the row, and type 1 builds its own intent with a penalty payload.
        adapter.setOnClickItemTypeListener((jsonObject, postion, type) -> {
            Intent intent = new Intent();
            intent.putExtra("objectId", jsonObject.getString("inspectObjectId"));
            intent.putExtra("pointId", jsonObject.getString("inspectPointId"));
            intent.putExtra("recordId", id);
            intent.putExtra("taskCategory", taskCategory);
            // The level is read from the label text, so it is whatever getData last displayed.
            intent.putExtra("taskLevel", tv_task_level.getText().toString());
            switch (type) {
                case 0: //巡检
                    startAty(PollingDescActivity.class, intent);
                    break;
                case 1://巡查处罚
                    Intent in = new Intent();
                    JSONObject json = new JSONObject();
                    // The business id joins record and point ids, for example record "R1" and
                    // point "P7" give "R1,P7".
                    json.put("businessId", id + "," + jsonObject.getString("inspectPointId"));
                    json.put("punishTypeCode", "punishCategory_inspect");
                    json.put("punishObjectId", jsonObject.getString("inspectObjectId"));
                    json.put("carNo", jsonObject.getString("inspectObjectName"));
                    json.put("punishObjectCategory", "其他");
                    json.put("punishObjectName", jsonObject.getString("inspectObjectName"));
                    in.putExtra("json", json.toJSONString());
                    startAty(PenaltyAddActivity.class, in);
                    break;
                case 2://生成工单
                    // getBoolean returns null when the flag is absent, and the null check avoids
                    // unboxing it. Only an explicit true looks up existing tickets; otherwise the
                    // point detail is fetched to create one.
                    if (jsonObject.getBoolean("toTicketFlag") != null && jsonObject.getBoolean("toTicketFlag")) {//查看工单
                        getWork(id, jsonObject.getString("inspectPointId"), jsonObject.getString("inspectObjectId"));
                        break;
                    }
                    getPointDetail(jsonObject.getString("inspectPointId"), jsonObject.getString("inspectPointName"),
                            jsonObject.getString("inspectObjectId"), jsonObject.getString("inspectObjectName"));
                    break;
                case 3://继续巡检
                    turnScan();
                    break;
            }
        });

        //列表中其他人员列表
        if (workDBRAdapter == null) {
            // The adapter and its two listeners are created only once, even if initView runs
            // again.
            workDBRAdapter = new WorkDBRAdapter(this);
            workDBRAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    Intent intent = new Intent(thisActivity, WorkSelectUsersActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("list", chooseList);
                    intent.putExtra("userMap", b);
                    // Request code 101 is handled in onActivityResult, which posts the returned
                    // selection at once.
                    startActivityForResult(intent, 101);
                }
            });
            workDBRAdapter.setOnClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Removes the same position from the grid data and chooseList, which relies on
                    // both keeping one order. Nothing is sent to the server here.
                    UserAdapter.delChooseData(workDBRAdapter.getData().get(position));
                    workDBRAdapter.getData().remove(position);
                    chooseList.remove(position);
                    workDBRAdapter.notifyDataSetChanged();
                }
            });
        }

        adapter.setOnLoadMoreListener(() -> {
            // Example: with 3 pages and pageNum 2, pageNum becomes 3 and that page is fetched; on
            // the next load-more 3 is not below 3, so loading ends.
            if (pageNum < currPage) {
                pageNum++;
                getPoints();
            } else {
                adapter.loadMoreEnd();
            }
        }, mlv_work);

        myGridView.setAdapter(workDBRAdapter);
    }

    /**
     * 接收
     */
    @OnClick({R.id.tv_ok, R.id.ll_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok: //确定
                // The dialog is kept while it is open. Both callbacks clear it, so the next tap
                // builds a fresh one.
                if (rsDialog == null) {
                    rsDialog = new RepairsTipDialog(thisActivity, "是否接受？", new CallbackTwo() {
                        @Override
                        public void onSelected(int typeId) {
                            rsDialog = null;
                            // Accepting posts the receive request; cancelling only drops the
                            // dialog.
                            postData();
                        }

                        @Override
                        public void onCancel(int typeId) {
                            rsDialog = null;
                        }
                    });
                }
                rsDialog.show();
                break;
            case R.id.ll_add: //添加
                // Same launch as a grid item click, handing over the current chooseList so the
                // picker starts from it.
                Intent intent = new Intent(thisActivity, WorkSelectUsersActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("list", chooseList);
                intent.putExtra("userMap", b);
                startActivityForResult(intent, 101);
                break;
        }
    }

    /**
     * Confirmation dialog for accepting, null when none is pending.
     */
    RepairsTipDialog rsDialog;
    /**
     * Page to request next. It starts at 1, getData resets it to 1, load-more raises it, and a
     * failed load lowers it again.
     */
    int pageNum = 1;
    /**
     * Fixed page size sent with every points request.
     */
    int pageSize = 20;


    /**
     * Loads the record header, sets shared adapter state and control visibility, then restarts the
     * points list at page 1.
     */
    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.inspect_record_by_id(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty response only sets the default title; the point list is not loaded.
                if (MiscUtil.empty(result)) {
                    setToolBar(view_toolbar, "任务详情");
                    return;
                }
                // If the bound view is null, the response changes nothing.
                if (tv_task_name == null) {
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(result);
                setToolBar(view_toolbar, jsonObject.getString("taskName"));
                tv_task_name.setText(jsonObject.getString("taskName"));
                // The server's id replaces the extra, so later requests use the returned value.
                id = jsonObject.getString("id");
                messgeId = jsonObject.getString("messageId");
                tv_dept.setText(jsonObject.getString("deptForCreator"));
                SPUtils.setUrgency(thisActivity, tv_task_level, jsonObject.getString("taskLevel"));
                tv_task_level.setText(jsonObject.getString("taskLevelName"));
                tv_task_type.setText(jsonObject.getString("taskTypeName"));
                receiveId = jsonObject.getString("receiveId");
                receiveDeptId = jsonObject.getString("receiveDeptId");
                // These are static fields on PollingTaskDetailAdapter, so the value is shared by
                // every instance and the last record loaded wins.
                PollingTaskDetailAdapter.receiveId = receiveId;
                PollingTaskDetailAdapter.receiveDeptId = receiveDeptId;
                // For department receivers the receiver name is shown, falling back to the
                // department name when the name is empty. Other receive types show receiveName
                // even if it is empty.
                if (jsonObject.getString("receiveType").equals("inspectTaskReceiveType_dept")) {
                    if (MiscUtil.empty(jsonObject.getString("receiveName"))) {
                        tv_dept_zx
                                .setText(jsonObject.getString("receiveDeptName"));
                    } else {
                        tv_dept_zx
                                .setText(jsonObject.getString("receiveName"));
                    }
                } else {
                    tv_dept_zx.setText(jsonObject.getString("receiveName"));
                }
                tv_start_time.setText(jsonObject.getString("receiveTime"));

                taskCategory = jsonObject.getString("taskCategory");
                // Temporary tasks hide the accept and deadline rows and show the finish row, which
                // the completeTime check below can hide again.
                if (taskCategory.equals("inspectRecordCategory_temporary")) {
                    ll_accept.setVisibility(View.GONE);
                    ll_end_time.setVisibility(View.GONE);
                    ll_finish_time.setVisibility(View.VISIBLE);
                } else {
                    // A null or "0" time limit means no deadline, so the deadline text is cleared
                    // instead of showing taskOverTime.
                    if (jsonObject.getString("limitTotalMinute") == null || jsonObject.getString("limitTotalMinute").equals("0")) {
                        tv_end_time.setText("");
                    } else {
                        tv_end_time.setText(jsonObject.getString("taskOverTime"));
                    }
                    ll_accept.setVisibility(View.VISIBLE);
                    ll_end_time.setVisibility(View.VISIBLE);
                }

                // completeTime decides the finish row for every category. A completed record also
                // loses the add control.
                if (MiscUtil.empty(jsonObject.getString("completeTime"))) {
                    ll_finish_time.setVisibility(View.GONE);
                } else {
                    ll_add.setVisibility(View.GONE);
                    ll_finish_time.setVisibility(View.VISIBLE);
                    tv_finish_time.setText(jsonObject.getString("completeTime"));
                }

                inspectStatus = jsonObject.getString("inspectStatus");
                /**
                 * 已接收
                 */
                if (inspectStatus == null || !inspectStatus.equals("inspectRecordStatus_receive")) {
                    teamMembers = jsonObject.getString("teamMembers");
                    teamMemberIds = jsonObject.getString("teamMemberIds");
                    PollingTaskDetailAdapter.teamMemberIds = teamMemberIds;
                    chooseList.clear();
                    //拼接数组（组员）
                    if (MiscUtil.empty(teamMembers) || MiscUtil.empty(teamMemberIds)) {
                        teamMembers = "";
                        teamMemberIds = "";
                    } else {
                        List<String> userNames = MiscUtil.strToList(teamMembers, ",");
                        List<String> userIds = MiscUtil.strToList(teamMemberIds, ",");
                        if (userNames.size() == userIds.size()) {
                            for (int i = 0; i < userNames.size(); i++) {
                                UserChoose choose = new UserChoose();
                                choose.setName(userNames.get(i));
                                choose.setID(Integer.parseInt(userIds.get(i).toString()));
                                chooseList.add(choose);
                            }
                        }
                    }
                    workDBRAdapter.setData(chooseList);
                    tv_xtr.setText(teamMembers);
                    ll_xtr.setVisibility(View.VISIBLE);
                    // A completed record hides the add control, hides the member row when there
                    // are no members, and posts EventToDo with "1" for this message.
                    if ("inspectRecordStatus_complete".equals(inspectStatus)) {
                        ll_add.setVisibility(View.GONE);
                        //任务结束隐藏空字符串组员
                        if(MiscUtil.empty(teamMembers)){
                            ll_xtr.setVisibility(View.GONE);
                        }else {
                            ll_xtr.setVisibility(View.VISIBLE);
                        }
                        EventBus.getDefault().post(new EventToDo(messgeId, "1"));
                    } else {
                        // For leaders, add shows when the current user is the receiver, or when
                        // the department matches and no personal receiver is set; otherwise it is
                        // hidden. For others it shows, subject to the name check below.
                        if (isLeaderPost.equals("1")) {
                            if (receiveId != null && receiveId.equals(PrefsHelper.getInstance().getUserId())) {
                                ll_add.setVisibility(View.VISIBLE);
                            } else if (receiveDeptId != null && receiveDeptId.equals(PrefsHelper.getInstance().getDeptId())) {
                                if(MiscUtil.empty(receiveId)){
                                    ll_add.setVisibility(View.VISIBLE);
                                }else {
                                    ll_add.setVisibility(View.GONE);
                                }
                            } else {
                                ll_add.setVisibility(View.GONE);
                            }
                        } else {
                            ll_add.setVisibility(View.VISIBLE);
                        }

                        // This is a substring check on the joined names. For example, with members
                        // "x,yz" and user name "yz", indexOf returns 2, so add is hidden.
                        if (teamMembers.indexOf(PrefsHelper.getInstance().getUserRealName()) > -1) {
                            ll_add.setVisibility(View.GONE);
                        }
                    }
                    // The list layout value is 0 in this branch, where tv_ok is hidden, and 100 in
                    // the other branch, where it may show.
                    StatusBarUtil.setViewLayout(mlv_work, 0);
                    tv_ok.setVisibility(View.GONE);
                } else { //未接收
                    StatusBarUtil.setViewLayout(mlv_work, 100);
                    // Same receiver and department rule as the add control above, applied to the
                    // accept button.
                    if (isLeaderPost.equals("1")) {
                        if (receiveId != null && receiveId.equals(PrefsHelper.getInstance().getUserId())) {
                            tv_ok.setVisibility(View.VISIBLE);
                        } else if (receiveDeptId != null && receiveDeptId.equals(PrefsHelper.getInstance().getDeptId())) {
                            if(MiscUtil.empty(receiveId)){
                                tv_ok.setVisibility(View.VISIBLE);
                            }else {
                                tv_ok.setVisibility(View.GONE);
                            }
                        } else {
                            tv_ok.setVisibility(View.GONE);
                        }
                    } else {
                        tv_ok.setVisibility(View.VISIBLE);
                    }
                }

                // Redraws existing rows with the new static values before the points are reloaded.
                adapter.notifyDataSetChanged();

                if (isLoading) {
                    LoadingDialogUtil.creatDefault(thisActivity).show();
                }
                isLoading = false;
                // Each header load restarts the list at page 1, so a resume replaces the rows
                // instead of appending to them.
                pageNum = 1;
                getPoints();
            }

            @Override
            public void onFailure(String error) {
                // On failure the title is blanked and the points are not fetched.
                setToolBar(view_toolbar, "");
            }
        });
    }

    /**
     * Comma-joined team ids and names, filled only in the non-"inspectRecordStatus_receive" branch
     * of getData.
     */
    String teamMemberIds = "";
    String teamMembers = "";

    /**
     * Fetches one page of points for the record using pageNum and pageSize, and updates the list
     * and the load-more state.
     */
    void getPoints() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpUtilNew.inspect_trace_by_id(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (MiscUtil.empty(result)) {
                    return;
                }
                // The status is set before rows are added, so new rows render with the current
                // record status.
                PollingTaskDetailAdapter.inspectStatus = inspectStatus;
                JSONObject jsonObject = JSONObject.parseObject(result);
                currPage = jsonObject.getInteger("pages");
                totalSize = jsonObject.getInteger("total");
                JSONArray jsonArray = jsonObject.getJSONArray("records");
                if (jsonArray == null) {
                    return;
                }
                List<JSONObject> jsonObjectList = JSONArray.parseArray(jsonArray.toJSONString(), JSONObject.class);
                // Page 1 replaces the rows and later pages append to them.
                if (pageNum == 1) {
                    adapter.setNewData(jsonObjectList);
                } else {
                    adapter.addData(jsonObjectList);
                }
                //加载完总数量，提示没有更多的
                if (totalSize == adapter.getData().size()) {
                    adapter.loadMoreEnd(true);
                } else {
                    adapter.loadMoreComplete();//还有数据
                }
                // Stops when the empty view is null; list updates above still happen.
                if (layout_empty == null) {
                    return;
                }
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    layout_empty.setVisibility(View.VISIBLE);
                } else {
                    layout_empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed page is rolled back so the next load-more asks for the same page again;
                // page 1 stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Asks for camera permission (request 200), then opens the scanner (request 1). A non-null
     * result is stored in the static Constant.hiddenCode and looked up by getPoint.
     */
    void turnScan() {
        ZbPermission.needPermission(this, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                QRCodeActivity.doScanForResult(thisActivity, 1, new QRCodeActivity.QRCodeResult() {
                    @Override
                    public void scanResult(boolean isSuccess, String result) {
                        if (result != null) {
                            Constant.hiddenCode = result;
                            getPoint(result);
                        }
                    }
                }, typeId -> {});
            }

            @Override
            public void permissionFail(int requestCode) {
                MiscUtil.tip(thisActivity, "授予拍照权限失败");
            }
        });
    }

    /**
     * Sends the scanned code with the record id. Category "gear" opens the stall screen with the
     * point's qrcodeId; any other category opens the polling screen with the whole response.
     */
    void getPoint(String result) {
        LoadingDialogUtil.creatDefault(thisActivity).show();
        HttpUtilNew.scan_point(result, id, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (MiscUtil.empty(result)) {
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(result);
                // Reads defaultObjectInfo.objectCategory from the scan response to pick the next
                // screen.
                String objectCategory = jsonObject.getJSONObject("defaultObjectInfo").getString("objectCategory");
                Intent intent = new Intent();
                if (objectCategory.equals("gear")) {
                    intent.putExtra("qrcodeId", jsonObject.getJSONObject("pointWithTaskInfo").getString("qrcodeId"));
                    intent.putExtra("recordId", id);
                    startAty(PollingTaskPollingStallActivity.class, intent);
                } else {
                    intent.putExtra("recordId", id);
                    intent.putExtra("json", result);
                    startAty(PollingTaskPollingActivity.class, intent);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    //巡检点 跳转到工单
    void getPointDetail(String pointId, String pointName, String objectId, String objectName) {
        LoadingDialogUtil.creatDefault(this).show();
        Map<String, Object> map = new HashMap<>();
        map.put("inspectRecordId", id);
        map.put("pointId", pointId);
        map.put("taskCategory", taskCategory); //巡检记录类别（inspectRecordCategory）
        HttpUtilNew.point_record_detail_both(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (MiscUtil.empty(result)) {
                    return;
                }
                JSONObject initObject = JSONObject.parseObject(result);
                JSONObject jsonObject = initObject.getJSONObject("defaultObjectInfo");
                Intent intent = new Intent();
                JSONObject object = new JSONObject();
                object.put("inspectObjectId", objectId);
                object.put("inspectObjectName", objectName);
                object.put("inspectObjectType", jsonObject.getString("inspectObjectTypeId"));
                object.put("objectCategory", jsonObject.getString("objectCategory"));
                object.put("deviceCategoryId", jsonObject.getString("inspectObjectTypeId"));
                object.put("areaId", jsonObject.getString("areaId"));
                object.put("areaName", jsonObject.getString("areaName"));
                object.put("inspectRecordId", id);
                object.put("inspectPointId", pointId);
                object.put("inspectPointName", pointName);
                intent.putExtra("type", 2);
                intent.putExtra("json", object.toJSONString());
                // Points with no flagged items open the new-order screen. Points with flagged
                // items open the hand-over screen with those items as "errJson"; both get type 2.
                List<JSONObject> errJSons = getErrJson(initObject);
                if (errJSons.size() == 0) {
                    startAty(WorkRepairPollingAddActivity.class, intent);
                } else {
                    intent.putExtra("errJson", JSON.toJSONString(errJSons));
                    startAty(WorkRepairHandActivity.class, intent);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the header and list after returning from accept,
        // add, scan or order screens.
        getData();
    }

    //接收任务
    void postData() {
        LoadingDialogUtil.creatDefault(this).show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtilNew.inspect_receive(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new EventXJ());
                EventBus.getDefault().post(new EventToDo(messgeId, "1"));
                MiscUtil.tip(thisActivity, "接收成功");
                finish();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //组装异常项json数据
    List<JSONObject> getErrJson(JSONObject jsonObj) {
        if (MiscUtil.empty(jsonObj)) {
            return new ArrayList<>();
        }
        JSONArray jsonArray = jsonObj.getJSONArray("inspectRecordObjectList");
        List<JSONObject> errJson = new ArrayList<>();
        if (jsonArray == null) {
            return errJson;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONArray standards = jsonArray.getJSONObject(i).getJSONArray("recordStandardResponses");
            List<RecordStandardResponses> array = standards == null ? null : JSONArray.parseArray(standards.toJSONString(), RecordStandardResponses.class);
            if (array == null) {
                continue;
            }
            for (RecordStandardResponses responses : array) {
                if (responses.getRecordItemResponses() == null) {
                    continue;
                }
                for (RecordItemResponses itemResponses : responses.getRecordItemResponses()) {
                    if (itemResponses.getErrorValueFlag() == null || !itemResponses.getErrorValueFlag()) {
                        continue;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("itemName", itemResponses.getInspectItemName());
                    jsonObject.put("resultName", itemResponses.getItemResultName());
                    // File ids are joined with a leading comma that is then removed, for example
                    // files 11 and 12 give ",11,12" and then "11,12"; with no files the value
                    // stays empty.
                    String fileIds = "";
                    if (itemResponses.getFiles() != null) {
                        for (Files files : itemResponses.getFiles()) {
                            fileIds += "," + files.getId();
                        }
                        if (fileIds.length() > 0) {
                            fileIds = fileIds.substring(1);
                        }
                    }
                    jsonObject.put("fileIds", fileIds);
                    jsonObject.put("errorDesc", itemResponses.getErrorDesc());
                    errJson.add(jsonObject);
                }
            }
        }
        return errJson;
    }

    /**
     * Looks up tickets for the record, point and object. A single ticket opens its detail
     * directly, and several open a picker whose chosen id opens the detail; an empty result does
     * nothing.
     */
    void getWork(String recordId, String pointId, String objcetId) {
        LoadingDialogUtil.creatDefault(this).show();
        Map<String, Object> map = new HashMap<>();
        map.put("inspectRecordId", recordId);
        map.put("pointId", pointId);
        map.put("objectId", objcetId);
        HttpUtilNew.tickets_inspect(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (MiscUtil.empty(result)) {
                    return;
                }
                List<JSONObject> jsonObjectList = JSONArray.parseArray(result, JSONObject.class);
                if (MiscUtil.empty(jsonObjectList)) {
                    return;
                }
                if (jsonObjectList.size() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("id", jsonObjectList.get(0).getString("id"));
                    startAty(WorkRepairDescActivity.class, intent);
                } else {
                    // Clearing the field first means a new dialog with the current list is built
                    // on every call.
                    workTipDialog = null;
                    if (workTipDialog == null) {
                        workTipDialog = new WorkTipDialog(thisActivity, jsonObjectList, new CallbackString() {
                            @Override
                            public void onSelected(String str) {
                                Intent intent = new Intent();
                                intent.putExtra("id", str);
                                startAty(WorkRepairDescActivity.class, intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    workTipDialog.show();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Ticket picker shown by getWork when more than one ticket matches.
     */
    WorkTipDialog workTipDialog;

    /**
     * Joins the chosen ids, for example 3 and 5 give "3,5". An empty selection closes the loading
     * dialog and sends nothing, and success reloads the header through getData.
     */
    void addPerson() {
        LoadingDialogUtil.creatDefault(this).show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        StringBuilder userIds = new StringBuilder();
        for (UserChoose choose : chooseList) {
            userIds.append("," + choose.getID());
        }
        if (userIds.length() == 0) {
            LoadingDialogUtil.closeLoadingDialog();
            return;
        }
        map.put("userIds", userIds.substring(1));
        HttpUtilNew.inspect_record_by_id_tem(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                MiscUtil.tip(thisActivity, "添加成功");
                getData();
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * 选择处理人员返回处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 with data replaces chooseList with the returned list and posts it at once.
        // resultCode is not checked, and null data leaves everything unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // 根据上面发送过去的请求吗来区别
        switch (requestCode) {
            case 101: {
                Bundle bundle = new Bundle();
                if (data != null) {
                    // Reads the same "userMap" bundle and "list" key that were used when the
                    // picker was launched.
                    bundle = data.getBundleExtra("userMap");
                    ArrayList<UserChoose> users = (ArrayList<UserChoose>) bundle.getSerializable("list");
                    chooseList = users;
                    addPerson();
                }
            }
            break;
        }
    }
}
