/*
 * Shows one repair ticket and lets the user act on it. Each onResume calls initData, which sends
 * the ticket id to the presenter; its getData callback passes the JSON reply to setData. setData
 * fills the text views, the content and flow lists and the evaluation block, stores the "actions"
 * array in strList, and uses strList and the status to choose which action controls to show. A
 * click then opens an accept confirmation, a sheet of actions built from strList, the re-create
 * screen or a revoke request. postData sends accept or revoke through tickets_handling and, on
 * success, reloads the ticket through initData. id, taskId and messageId are refreshed from every
 * reply and passed on to the screens this one opens.
 */
package com.dratelix.rudez.npmarket.ui.work;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytador.monitor.dialog.CommonContentTipDialog;
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.utils.listener.CallbackTwo;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.view.MyGridView;
import com.sytador.monitor.view.StarBar;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.work.WorkContentAdapter;
import com.dratelix.rudez.npmarket.adapter.work.WorkDialogOptionAdapter;
import com.dratelix.rudez.npmarket.adapter.work.WorkFlowAdapter;
import com.dratelix.rudez.npmarket.base.RxActivity;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.WorkContract;
import com.dratelix.rudez.npmarket.mvp.model.polling.Files;
import com.dratelix.rudez.npmarket.mvp.presenter.WorkDetailPresenter;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.SPUtils;
import com.dratelix.rudez.npmarket.util.event.EventToDo;
import com.dratelix.rudez.npmarket.widgit.DynamicGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

import static android.os.Build.VERSION.SDK_INT;
import static com.sytador.monitor.utils.MiscUtil.empty;
import static com.sytador.monitor.utils.MiscUtil.listToString;
import static com.sytador.monitor.utils.MiscUtil.openActivity;
import static com.sytador.monitor.utils.MiscUtil.tip;
import static com.dratelix.rudez.npmarket.http.HttpUtilNew.tickets_handling;

public class WorkRepairDescActivity extends RxActivity<WorkDetailPresenter> implements WorkContract.View {

    @BindView(R.id.view_toolbar)
    Toolbar view_toolbar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_tel)
    TextView tv_user_tel;
    @BindView(R.id.tv_user_dept)
    TextView tv_user_dept;
    @BindView(R.id.tv_work_name)
    TextView tv_work_name;
    @BindView(R.id.tv_work_type)
    TextView tv_work_type;
    @BindView(R.id.tv_remark_name)
    TextView tv_remark_name;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_work_level)
    TextView tv_work_level;
    @BindView(R.id.tv_work_area)
    TextView tv_work_area;
    @BindView(R.id.tv_work_object)
    TextView tv_work_object;
    @BindView(R.id.ll_do)
    LinearLayout ll_do;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.v_more)
    View v_more;
    @BindView(R.id.rv_list_desc)
    RecyclerView rv_list_desc;
    @BindView(R.id.rv_list_flow)
    RecyclerView rv_list_flow;

    @BindView(R.id.tv_app_user)
    TextView tv_app_user;
    @BindView(R.id.tv_app_user_sim)
    TextView tv_app_user_sim;
    @BindView(R.id.tv_app_desc)
    TextView tv_app_desc;
    @BindView(R.id.ratingBar)
    StarBar ratingBar;
    @BindView(R.id.tv_app_time)
    TextView tv_app_time;
    @BindView(R.id.mgv_pic_view)
    MyGridView mgv_pic_view;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.cl_app)
    LinearLayout cl_app;
    @BindView(R.id.view_remark)
    View view_remark;

    /**
     * Starts as the "id" intent extra and is then overwritten by the "id" of each reply, so later
     * requests use the server's value.
     */
    String id;
    String messageId;
    /**
     * Set only when the reply has a myUserTask object; otherwise it keeps its earlier value, which
     * is null before any reply.
     */
    String taskId;

    Dialog dialog = null;
    /**
     * Action labels from the last reply; it stays empty until setData replaces it with a new list.
     */
    List<String> strList = new ArrayList<>();

    WorkContentAdapter workContentAdapter;
    WorkDialogOptionAdapter workAdapter;
    WorkFlowAdapter workFlowAdapter;
    DynamicGridAdapter dGridViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_repair_desc;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The loading dialog opens here; in this class it is closed only in postData's callbacks.
        LoadingDialogUtil.creatDefault(thisActivity).show();
        // Asks for storage permission with request code 100; the answer reaches ZbPermission
        // through onRequestPermissionsResult.
        ZbPermission.needPermission(this, 100, Permission.STORAGE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        setToolBar(view_toolbar, "工单详情");

        // No data is loaded here: onResume runs after this and calls initData.
        initView();
    }

    void initView() {
        rv_list_desc.setLayoutManager(new LinearLayoutManager(thisActivity));
        workContentAdapter = new WorkContentAdapter(R.layout.item_work_repair_content, thisActivity);
        rv_list_desc.setAdapter(workContentAdapter);

        rv_list_flow.setLayoutManager(new LinearLayoutManager(thisActivity));
        workFlowAdapter = new WorkFlowAdapter(R.layout.item_work_repair_flow, thisActivity);
        rv_list_flow.setAdapter(workFlowAdapter);
    }

    /**
     * Builds a new full-screen action sheet each time but does not show it, so the caller must
     * call dialog.show() next, as onClick does. Picking an item or tapping the cancel row
     * dismisses it and sets dialog to null.
     */
    void showOperationDialog() {
        dialog = new Dialog(thisActivity, R.style.dialog);
        View view = thisActivity.getLayoutInflater().inflate(R.layout.dialog_operation_work_new, null);
        // -1 is MATCH_PARENT for both width and height.
        dialog.setContentView(view, new ViewGroup.LayoutParams(-1, -1));
        Window window = dialog.getWindow();
        RecyclerView rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        rv_list.setLayoutManager(new GridLayoutManager(thisActivity, 1));
        workAdapter = new WorkDialogOptionAdapter(R.layout.item_dialog_option_work_new, thisActivity);
        rv_list.setAdapter(workAdapter);
        // The adapter takes the list as it is now; each open of the sheet builds it anew from the
        // current strList.
        workAdapter.setNewData(strList);
        workAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View vv, int position) {
                // The dialog is dismissed before navigating so it is not left over the screen that
                // opens. "评论" goes to the appraisal screen, and any other label goes to the post
                // screen with the label as its action.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (strList.get(position).toString().equals("评论")) {
                    turnToAppraiActivity("评论");
                } else {
                    turnToActivity(strList.get(position).toString());
                }
            }
        });
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        window.setWindowAnimations(R.style.show_photograpDialog_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Sets the window's y offset to the display height in pixels, with x at the left edge and
        // a transparent background.
        wl.y = thisActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = -1;
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.onWindowAttributesChanged(wl);
        // Touching outside does not close the sheet. It closes through the cancel row, by picking
        // an item, or with the back key, since the dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Sends only the id; the presenter's reply comes back through getData.
     */
    void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        mPresenter.getData(map);
    }

    /**
     * Errors from the presenter are ignored and leave the screen as it is.
     */
    @Override
    public void showError(String msg) {

    }

    /**
     * Presenter callback: the raw JSON string goes straight to setData.
     */
    @Override
    public void getData(String result) {
        setData(result);
    }

    @Override
    protected void injectObject() {
        getActivityComponent().inject(this);
    }

    /**
     * Forwards the result so ZbPermission can handle request 100 from initEventAndData.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 判断权限请求结果
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    /**
     * An empty result changes nothing. Otherwise the reply must contain formDTO with itemDTOS,
     * actions, status and eventDTOS, because each one is dereferenced without a null check.
     */
    void setData(String result) {
        if (!empty(result)) {
            JSONObject jsonObject = JSONObject.parseObject(result);
            id = jsonObject.getString("id");
            messageId = jsonObject.getString("messageId");
            tv_user_name.setText(jsonObject.getString("createBy"));
            tv_user_tel.setText(jsonObject.getString("createByMobile"));
            tv_user_dept.setText(jsonObject.getString("createByDeptName"));
            tv_work_name.setText(jsonObject.getString("name"));
            tv_work_type.setText(jsonObject.getString("typeName"));
            // With no remark, the label, the text and the divider are all hidden.
            if (empty(jsonObject.getString("remark"))) {
                tv_remark_name.setVisibility(View.GONE);
                tv_remark.setVisibility(View.GONE);
                view_remark.setVisibility(View.GONE);
            } else {
                tv_remark.setText(jsonObject.getString("remark"));
            }

            if (jsonObject.getJSONObject("myUserTask") != null) {
                taskId = jsonObject.getJSONObject("myUserTask").getString("id");
            }
            JSONObject formDTO = jsonObject.getJSONObject("formDTO");
            tv_work_level.setText(formDTO.getString("urgencyName"));
            SPUtils.setTicketUrgency(thisActivity, tv_work_level, formDTO.getString("urgency"));
            String area = formDTO.getString("areaName");
            if (!empty(area)) {
                // Shows only the last "/" segment: "A/B/C" gives "C". With no slash, lastIndexOf
                // returns -1, so the whole string is kept.
                tv_work_area.setText(area.substring(area.lastIndexOf("/") + 1, area.length()));
            }
            tv_work_object.setText(formDTO.getString("ticketObjectName"));

            List<JSONObject> formDTOS = JSONArray.parseArray(formDTO.getJSONArray("itemDTOS").toJSONString(), JSONObject.class);
            workContentAdapter.setNewData(formDTOS);

            strList = JSONArray.parseArray(jsonObject.getJSONArray("actions").toJSONString(), String.class);

            // A pending ticket with at least one action shows the accept button and v_more and
            // hides ll_do. Any other status hides the accept button and v_more. If a pending
            // ticket has no actions, tv_ok keeps whatever visibility it had before.
            String status = jsonObject.getString("status");
            if (status.equals("ticketStatus_pending")) {
                if (strList.size() > 0) {
                    tv_ok.setVisibility(View.VISIBLE);
                    v_more.setVisibility(View.VISIBLE);
                    ll_do.setVisibility(View.GONE);
                }
            } else {
                v_more.setVisibility(View.GONE);
                tv_ok.setVisibility(View.GONE);
            }
            // ll_do appears only when there are actions and the accept button is hidden, so the
            // two never show together. For example, a non-pending status with one action gives
            // ll_do shown. Otherwise, if "撤销" is among the actions, the revoke button is shown.
            if (strList.size() > 0 && tv_ok.getVisibility() == View.GONE) {
                ll_do.setVisibility(View.VISIBLE);
            } else {
                ll_do.setVisibility(View.GONE);
                if (strList.contains("撤销"))
                    tv_return.setVisibility(View.VISIBLE);
            }
            JSONArray eventDTOS = jsonObject.getJSONArray("eventDTOS");
            List<JSONObject> jsonObjects = JSONArray.parseArray(eventDTOS.toJSONString(), JSONObject.class);
            List<JSONObject> appris = new ArrayList<>();
            if (!empty(jsonObjects)) {
                // Each "ticketEventType_evaluate" event fills the evaluation block, so a later one
                // overwrites an earlier one. Every other event goes to the flow list in its
                // original order.
                for (JSONObject object : jsonObjects) {
                    if (object.getString("type").equals("ticketEventType_evaluate")) {
                        cl_app.setVisibility(View.VISIBLE);
                        tv_app_user.setText(object.getString("nickname"));
                        // The avatar text is the last character of the nickname, so "abc" gives
                        // "c". The nickname must therefore be non-empty.
                        tv_app_user_sim.setText(object.getString("nickname").substring(object.getString("nickname").length() - 1));
                        tv_app_desc.setText(object.getString("remark"));
                        ratingBar.setStarMark(object.getInteger("score"));
                        tv_app_time.setText(object.getString("time"));
                        JSONArray jsonArray = object.getJSONArray("fileDTOS");
                        List<Files> filePaths = JSONArray.parseArray(jsonArray.toJSONString(), Files.class);


                        myGrid(filePaths);
                    } else {
                        appris.add(object);
                    }
                }
            }
            workFlowAdapter.setNewData(appris);
            // Every load of a completed, closed or revoked ticket posts an EventToDo carrying
            // messageId and "2", not just the first load.
            if (status.equals("ticketStatus_completed") || status.equals("ticketStatus_closed") || status.equals("ticketStatus_revoke")) {
                EventBus.getDefault().post(new EventToDo(messageId, "2"));
            }

        }
    }

    /**
     * The grid is sized even when files is null. The file paths are gathered in order, turned into
     * a String[] by listToString, and an adapter is set only if that array is non-empty.
     */
    void myGrid(List<Files> files) {
        setMyGridView();
        if (files != null) {
            String[] path = null;
            // Streams need API 24 (N), so older devices use the loop; both branches build the same
            // path list.
            if (SDK_INT >= Build.VERSION_CODES.N) {
                List<String> list = files.stream().map(files1 -> files1.getPath()).collect(Collectors.toList());
                path = listToString(list);
            } else {
                List<String> fileIds = new ArrayList<>();
                for (Files f : files) {
                    fileIds.add(f.getPath());
                }
                path = listToString(fileIds);
            }
            if (!empty(path)) {
                // Passes the same 78 that setMyGridView uses as the column width in dp.
                dGridViewAdapter = new DynamicGridAdapter(path, thisActivity, 78);
                mgv_pic_view.setAdapter(dGridViewAdapter);
            }
        }
    }

    /**
     * Fixes the grid at 243 dp wide with three columns of 78 dp each. For example, at density 2.0
     * the grid is 486 px wide with 156 px columns, and 3 × 156 = 468 leaves 18 px.
     */
    void setMyGridView() {
        int length = 78;
        DisplayMetrics dm = new DisplayMetrics();
        // 获取手机参数
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (243 * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        mgv_pic_view.setLayoutParams(params);
        mgv_pic_view.setColumnWidth(itemWidth);
        mgv_pic_view.setNumColumns(3);
    }

    /**
     * taskId and messageId may be null if the reply lacked them.
     */
    void turnToActivity(String action) {
        Bundle pBundle = new Bundle();
        pBundle.putString("id", id);
        pBundle.putString("action", action);
        pBundle.putString("taskId", taskId);
        pBundle.putString("messageId", messageId);
        openActivity(thisActivity, WorkRepairPostActivity.class, pBundle);
    }

    /**
     * The title and urgency are taken from the views as they are shown now, so this depends on
     * setData having run first.
     */
    void turnToAppraiActivity(String action) {
        Bundle pBundle = new Bundle();
        pBundle.putString("id", id);
        pBundle.putString("action", action);
        pBundle.putString("taskId", taskId);
        pBundle.putString("messageId", messageId);
        pBundle.putString("name", tv_work_name.getText().toString());
        pBundle.putString("urgencyName", tv_work_level.getText().toString());
        openActivity(thisActivity, WorkAppraisalsActivity.class, pBundle);
    }

    /**
     * Reused while non-null; both callbacks clear it so the next tap builds a fresh dialog.
     */
    CommonContentTipDialog contentTipDialog;

    @OnClick({R.id.tv_ok, R.id.ll_do, R.id.tv_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                dialog();
                break;
            case R.id.ll_do:
                // When the only action is "重新发起", ll_do skips the sheet and opens the add screen
                // with type 1 and this id. Any other action list opens the sheet.
                if (strList.size() == 1 && strList.contains("重新发起")) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    intent.putExtra("id", id);
                    startAty(WorkRepairAddActivity.class, intent);
                } else {
                    // This builds a fresh sheet from the current strList each time.
                    showOperationDialog();
                    dialog.show();
                }
                break;
            case R.id.tv_return:
                postData(id, taskId, "撤销");
                break;
        }
    }

    /**
     * Confirming sends the "接受" action, and cancelling only drops the dialog.
     */
    void dialog() {
        if (contentTipDialog == null)
            contentTipDialog = new CommonContentTipDialog(thisActivity, "接受工单", "接受任务后请尽快处理", new CallbackTwo() {
                @Override
                public void onSelected(int typeId) {
                    contentTipDialog = null;
                    postData(id, taskId, "接受");
                }

                @Override
                public void onCancel(int typeId) {
                    contentTipDialog = null;
                }
            });
        contentTipDialog.show();
    }

    /**
     * Sends a fixed score of 0, null fileIds and targetId, and an empty remark. On failure it only
     * closes the loading dialog and shows no message.
     */
    void postData(String ticketId, String taskId, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("score", 0);
        map.put("ticketId", ticketId);
        map.put("fileIds", null);
        map.put("targetId", null);
        map.put("remark", "");
        map.put("userTaskId", taskId);

        tickets_handling(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                // Both branches hide the same buttons and differ only in the message shown.
                if (action.equals("撤销")) {
                    tv_return.setVisibility(View.GONE);
                    tv_ok.setVisibility(View.GONE);
                    tip(thisActivity, "撤销成功");
                } else {
                    tip(thisActivity, "接受成功");
                    tv_ok.setVisibility(View.GONE);
                    tv_return.setVisibility(View.GONE);
                }
                v_more.setVisibility(View.GONE);
                // The reload runs setData again, which works out the controls from the new status
                // and actions.
                initData();
                // Tells other screens listening on EventBus that a ticket was handled.
                EventBus.getDefault().post(new EventRepairWork());
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onFailure(String ex) {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads every time the screen returns to the front, so changes made in screens opened
        // from here appear.
        initData();
    }
}
