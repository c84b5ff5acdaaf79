/*
 * Shows the detail screen for one workflow instance. onCreate reads the bid, type and id extras,
 * and initFlowData fetches the instance detail, fills the header views, adds two hidden fragments
 * (form content and flow nodes) to R.id.fragment_site and builds two custom tabs that switch
 * between them. When that request finishes, getButton asks the server which actions apply and
 * shows ll_do only for a non-empty list; tapping it opens a bottom dialog with one row per allowed
 * action. An action either posts straight to the submit endpoint or opens WorkPostActivity or
 * WorkPostHQActivity, and afterwards reshFlow and getButton reload the header, node list and
 * action list. The instance id id_2, the fetched flowDetail, strList and dialog are the state
 * these requests share.
 */
package com.sytador.monitor.activity.work;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sytador.monitor.Fragment.WorkContentFragment;
import com.sytador.monitor.Fragment.WorkFlowFragment;
import com.sytador.monitor.R;
import com.sytador.monitor.activity.BaseActivity;
import com.sytador.monitor.dto.res.Node;
import com.sytador.monitor.dto.res.WorkFlowDetail;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.DataUtil;
import com.sytador.monitor.utils.LoadingUtil;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.Xutils;
import com.sytador.monitor.utils.event.EventFlow;
import com.sytador.monitor.utils.event.EventWork;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class WorkDescActivity extends BaseActivity implements View.OnClickListener {

    Toolbar view_toolbar;
    ScrollView scrollView;
    ImageView iv_extend;
    TextView tv_extend;
    TextView tvRightText;
    //工单编号
    TextView tv_serial_value;
    TextView tv_work_status;
    TextView tv_work_name;
    TextView tv_start_time;
    TextView tv_end_time;
    TextView tv_create_user;
    TextView tv_create_time;
    TextView tv_work_time;
    LinearLayout ll_do;
    LinearLayout ll_work;
    LinearLayout ll_isView;
    TabLayout tabLayout;
    /**
     * True while ll_isView is expanded; it starts false, so the first tap on ll_work expands the
     * section.
     */
    Boolean isExend = false;

    /**
     * Starts as the "id" extra and is overwritten with flowDetail.getId() after every successful
     * detail fetch, so an instance opened by business id still sends the server's instance id to
     * getButton, postData and turnToActivity.
     */
    String id_2;
    WorkFlowDetail flowDetail;
    /**
     * Sent unchanged, as a string, to GetInstanceBtns; a missing extra leaves it at 0.
     */
    int type;
    /**
     * 0 selects lookup by instance id; any other value selects the business-id endpoint in both
     * initFlowData and reshFlow.
     */
    int bid;

    /**
     * Action labels returned by GetInstanceBtns; showOperationDialog shows a row only when its
     * exact label is in this list, and the list stays empty until the first successful response.
     */
    List<String> strList = new ArrayList<>();
    /**
     * Tab labels, whose order must match the order in which initFlowData adds the fragments
     * (content first, flow second), because a tab's position is used directly as an index into
     * fragments.
     */
    String[] titles = {"工单内容", "流程详情"};
    /**
     * Custom tab views at the same index as their tabs, kept so setAllTabTextColor can recolour
     * them.
     */
    List<View> listView = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    FragmentManager manager;
    WorkContentFragment fragment;
    WorkFlowFragment flowFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_desc);
        // Clears the static loading dialog before creatDefault(activity) shows one for this
        // screen; the detail request's callbacks close it.
        LoadingUtil.loadingDialog = null;
        LoadingUtil.creatDefault(activity).show();
        // Asks for storage permission with request code 100; the answer comes back through
        // onRequestPermissionsResult, which hands it to ZbPermission.
        ZbPermission.needPermission(this, 100, Permission.STORAGE);
        Bundle bundle = getIntent().getExtras();
        // Without extras, bid and type stay 0 and id_2 stays null, so initFlowData sends
        // instanceId with a null value.
        if (bundle != null) {
            bid = bundle.getInt("bid", 0);
            type = bundle.getInt("type");
            id_2 = bundle.getString("id");
        }
        // initView must run first because the detail callback writes into the views and uses
        // manager.
        initView();
        initFlowData();

        DataUtil.getDeptList(activity);
        DataUtil.getUserList(activity);
    }

    private void initView() {
        view_toolbar = (Toolbar) findViewById(R.id.view_toolbar);
        iv_extend = (ImageView) findViewById(R.id.iv_extend);
        tv_extend = (TextView) findViewById(R.id.tv_extend);
        tvRightText = (TextView) findViewById(R.id.tvRightText);
        tv_serial_value = (TextView) findViewById(R.id.tv_serial_value);
        tv_work_status = (TextView) findViewById(R.id.tv_work_status);
        tv_work_name = (TextView) findViewById(R.id.tv_work_name);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_create_user = (TextView) findViewById(R.id.tv_create_user);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_work_time = (TextView) findViewById(R.id.tv_work_time);
        ll_do = (LinearLayout) findViewById(R.id.ll_do);
        ll_work = (LinearLayout) findViewById(R.id.ll_work);
        ll_isView = (LinearLayout) findViewById(R.id.ll_isView);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // With fixed mode and fill gravity, the two tabs share the strip width equally.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ll_work.setOnClickListener(this);
        ll_do.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
        manager = getFragmentManager();
        // The listener is registered before any tab exists. When initPolling adds the first tab to
        // the empty TabLayout, that tab is selected automatically and this callback fires, so
        // fragment 0 is shown without any explicit selection call.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Two separate transactions: every fragment is hidden, then only the chosen one is
                // shown. Both are committed in that order, so the show wins.
                hideAll();
                showIndex(tab.getPosition());
                setAllTabTextColor(tab.getPosition());
                // Scrolls the page so that the tab strip reaches the top of the ScrollView.
                scrollView.smoothScrollTo(0, tabLayout.getTop());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds one custom tab per title. It is called only after initFlowData has added the
     * fragments, so the automatic selection of the first tab has a fragment to show.
     */
    void initPolling() {
        // Cleared so that listView indexes match the positions of the tabs added below.
        listView.clear();
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = MiscUtil.getTabView(activity,titles[i],false);

            listView.add(tabView);
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Toggles the extra header section. For example, with isExend false the section becomes
     * visible, the label changes to "收起", the arrow points up and the flag becomes true.
     */
    void extendDevice() {
        if (isExend) {
            ll_isView.setVisibility(View.GONE);
            tv_extend.setText("展开");
            iv_extend.setBackgroundResource(R.drawable.order_xia);
        } else {
            tv_extend.setText("收起");
            ll_isView.setVisibility(View.VISIBLE);
            iv_extend.setBackgroundResource(R.drawable.order_shang);
        }
        isExend = !isExend;
    }

    /**
     * Highlights only the tab at index. For example, index 1 colours tab 0 with color_tab and tab
     * 1 with colorMainTab. During the first tab's auto-selection listView holds a single view.
     */
    void setAllTabTextColor(int index) {
        for (int i = 0; i < listView.size(); i++) {
            if (index == i) {
                MiscUtil.setTabTextColor(activity,listView.get(i),i,R.color.colorMainTab);
            } else {
                MiscUtil.setTabTextColor(activity,listView.get(i),i,R.color.color_tab);
            }
        }
    }

    /**
     * Adds a show only for the matching position; an index outside fragments commits an empty
     * transaction.
     */
    void showIndex(int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            }
        }
        transaction.commit();
    }

    /**
     * Hides every fragment so that showIndex can reveal exactly one.
     */
    void hideAll() {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.hide(fragments.get(i));
        }
        transaction.commit();
    }

    /**
     * Clicks from ll_work, ll_do and tvRightText are routed here; tvRightText has no case and is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTopBack:
                // The loading dialog is closed before finishing, so it is not left on screen after
                // the activity goes away.
                LoadingUtil.closeLoadingDialog();
                finish();
                break;
            case R.id.ll_do:
                // dialog is null before the first tap and again whenever getButton or event resets
                // it, so the dialog is rebuilt from the current strList; otherwise the same dialog
                // is shown again.
                if (dialog == null) {
                    showOperationDialog();
                }
                dialog.show();
                break;
            case R.id.ll_work:
                extendDevice();
                break;
        }
    }

    //请求数据
    void initFlowData() {
        // For example, bid 0 with id_2 "abc" calls GetInstanceDetail with instanceId=abc, while
        // bid 57 calls GetInstanceDetailByBusinessId with businessId=57.
        Map<String, String> params = new HashMap<>();
        if (bid == 0) {
            params.put("instanceId", id_2);
        } else {
            params.put("businessId", String.valueOf(bid));
        }

        Xutils.getInstance().get(activity,
                bid == 0 ? "/WF_WorkFlow/GetInstanceDetail" : "/WF_WorkFlow/GetInstanceDetailByBusinessId",
                params,
                new Xutils.XCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            String success = jsonObject.getString("success");
                            // The flag is read as a string, so both a JSON boolean true and the
                            // string "true" pass the check.
                            if ("true".equals(success)) {

                                JSONObject resultMap = (JSONObject) jsonObject.get("data");
                                flowDetail = JSONObject.parseObject(resultMap.toJSONString(), WorkFlowDetail.class);

                                // From here on the server's id replaces the extra, which matters
                                // when the screen was opened by business id.
                                id_2 = flowDetail.getId();
                                tv_serial_value.setText(flowDetail.getNumber());
                                tv_work_name.setText(flowDetail.getFormName());
                                setToolBar(view_toolbar, flowDetail.getCreaterName() + "提交的" + flowDetail.getFormName());
                                // An empty completion type is replaced by "未完成" before the switch,
                                // which keeps a null string out of the switch (a null would throw)
                                // and gives the orange colour.
                                if (MiscUtil.empty(flowDetail.getCompleteType())) {
                                    flowDetail.setCompleteType("未完成");
                                }
                                // Sets the status colour. "已完成" and "已通过" share the main tab
                                // colour, and any unlisted label falls to defaultColor.
                                switch (flowDetail.getCompleteType()) {
                                    case "已完成":
                                    case "已通过":
                                        tv_work_status.setTextColor(getResources().getColor(R.color.colorMainTab));
                                        break;
                                    case "未完成":
                                        tv_work_status.setTextColor(getResources().getColor(R.color.color_FE943D));
                                        break;
                                    case "超时未完成":
                                        tv_work_status.setTextColor(getResources().getColor(R.color.color_F53030));
                                        break;
                                    case "待处理":
                                        tv_work_status.setTextColor(getResources().getColor(R.color.color_0089FF));
                                        break;
                                    case "已作废":
                                        tv_work_status.setTextColor(getResources().getColor(R.color.color_888888));
                                        break;
                                    default:
                                        tv_work_status.setTextColor(getResources().getColor(R.color.defaultColor));
                                        break;
                                }
                                tv_work_status.setText(flowDetail.getCompleteType());

                                tv_start_time.setText(flowDetail.getCreateTime());
                                // End time falls back in order: the completion time if present,
                                // otherwise the planned time, otherwise "暂无".
                                if (MiscUtil.empty(flowDetail.getCompleteTime())) {
                                    tv_end_time.setText(flowDetail.getPlanCompleteTime());
                                    if (MiscUtil.empty(flowDetail.getPlanCompleteTime())) {
                                        tv_end_time.setText("暂无");
                                    }
                                } else {
                                    tv_end_time.setText(flowDetail.getCompleteTime());
                                }

                                tv_create_user.setText(flowDetail.getCreaterName());
                                tv_create_time.setText(flowDetail.getCreateTime());
                                tv_work_time.setText(flowDetail.getDuration());

                                // Both fragments are added hidden in one transaction, content
                                // before flow, to match titles. fragments is cleared first so its
                                // indexes line up with the tabs.
                                FragmentTransaction transaction = manager.beginTransaction();
                                fragments.clear();
                                fragment = WorkContentFragment.newInstance(flowDetail.getFormJson(),
                                        flowDetail.getFormValue()
                                );
                                transaction.add(R.id.fragment_site, fragment).hide(fragment);
                                fragments.add(fragment);

                                List<Node> nodes = flowDetail.getNodeList();
                                flowFragment = WorkFlowFragment.newInstance(nodes);
                                transaction.add(R.id.fragment_site, flowFragment).hide(flowFragment);
                                fragments.add(flowFragment);

                                transaction.commit();

                                // Runs after the add transaction is committed; the first tab's
                                // auto-selection then commits a show that is queued after the
                                // adds.
                                initPolling();
                            }else {
                                // When the server reports failure, only the generic title is set;
                                // no fragments or tabs are created.
                                setToolBar(view_toolbar,"工单详情");
                            }
                        } catch (JSONException e) {
                            // If the response is not JSON, the raw response text is shown as a
                            // tip.
                            setToolBar(view_toolbar,"工单详情");
                            MiscUtil.tip(activity, result);
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        setToolBar(view_toolbar,"工单详情");
                        LoadingUtil.closeLoadingDialog();
                    }

                    @Override
                    public void onFinished() {
                        // getButton is started from onFinished, so the action list is requested
                        // whether the detail request succeeded or failed.
                        LoadingUtil.closeLoadingDialog();
                        getButton();
                    }
                }
        );
    }

    //根据流程id/type从服务器获取操作按钮列表
    void getButton() {
        // Sends the current id_2 and type; the response data is expected to be an array of
        // action-label strings.
        Map<String, String> params = new HashMap<>();
        params.put("instanceId", id_2);
        params.put("type", String.valueOf(type));
        Xutils.getInstance().get(activity, "/WF_WorkFlow/GetInstanceBtns", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    if ("true".equals(success)) {
                        JSONArray jsonArray = (JSONArray) jsonObject.get("data");
                        strList = JSONArray.parseArray(jsonArray.toJSONString(), String.class);
                        // A non-empty list drops any built dialog so the next tap rebuilds it with
                        // the new rows; an empty list hides ll_do. A failed or unparsable response
                        // leaves both unchanged.
                        if (strList.size() > 0) {
                            if (dialog != null) {
                                dialog = null;
                            }
                            ll_do.setVisibility(View.VISIBLE);
                        } else {
                            ll_do.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    MiscUtil.tip(activity, result);
                }
            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Built lazily by showOperationDialog and reset to null by getButton and event to force a
     * rebuild.
     */
    Dialog dialog;

    void showOperationDialog() {
        dialog = new Dialog(activity, R.style.dialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_operation_work, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        LinearLayout ll_tongyi = (LinearLayout) view.findViewById(R.id.ll_tongyi);
        LinearLayout ll_butongyi = (LinearLayout) view.findViewById(R.id.ll_butongyi);
        LinearLayout ll_huitui = (LinearLayout) view.findViewById(R.id.ll_huitui);
        LinearLayout ll_huiqian = (LinearLayout) view.findViewById(R.id.ll_huiqian);
        LinearLayout ll_pinlun = (LinearLayout) view.findViewById(R.id.ll_pinlun);
        LinearLayout ll_cuiban = (LinearLayout) view.findViewById(R.id.ll_cuiban);
        LinearLayout ll_chehui = (LinearLayout) view.findViewById(R.id.ll_chehui);
        LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        LinearLayout ll_song = (LinearLayout) view.findViewById(R.id.ll_song);
        LinearLayout ll_zuofei = (LinearLayout) view.findViewById(R.id.ll_zuofei);


        // Each row's visibility depends only on whether strList contains its exact label; rows for
        // labels missing from the list are hidden.
        if (strList.contains("抄送")) {
            ll_song.setVisibility(View.VISIBLE);
        } else {
            ll_song.setVisibility(View.GONE);
        }

        if (strList.contains("同意")) {
            ll_tongyi.setVisibility(View.VISIBLE);
        } else {
            ll_tongyi.setVisibility(View.GONE);
        }

        if (strList.contains("不同意")) {
            ll_butongyi.setVisibility(View.VISIBLE);
        } else {
            ll_butongyi.setVisibility(View.GONE);
        }

        if (strList.contains("回退")) {
            ll_huitui.setVisibility(View.VISIBLE);
        } else {
            ll_huitui.setVisibility(View.GONE);
        }

        if (strList.contains("会签")) {
            ll_huiqian.setVisibility(View.VISIBLE);
        } else {
            ll_huiqian.setVisibility(View.GONE);
        }

        if (strList.contains("评论")) {
            ll_pinlun.setVisibility(View.VISIBLE);
        } else {
            ll_pinlun.setVisibility(View.GONE);
        }

        if (strList.contains("催办")) {
            ll_cuiban.setVisibility(View.VISIBLE);
        } else {
            ll_cuiban.setVisibility(View.GONE);
        }

        if (strList.contains("撤回")) {
            ll_chehui.setVisibility(View.VISIBLE);
        } else {
            ll_chehui.setVisibility(View.GONE);
        }
        if (strList.contains("作废")) {
            ll_zuofei.setVisibility(View.VISIBLE);
        } else {
            ll_zuofei.setVisibility(View.GONE);
        }

        //点击事件
        ll_zuofei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                turnToActivity("作废");
            }
        });
        ll_pinlun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                turnToActivity("评论");
            }
        });
        ll_cuiban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                postData("催办");
            }
        });
        ll_huiqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                turnToActivity("会签");
            }
        });
        ll_chehui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                postData("撤回");
            }
        });
        ll_huitui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                turnToActivity("回退");
            }
        });
        ll_tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                turnToActivity("同意");
            }
        });
        ll_butongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                turnToActivity("不同意");
            }
        });
        ll_song.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                turnToActivity("抄送");
            }
        });
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //动画
        window.setWindowAnimations(R.style.show_photograpDialog_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // A touch outside does not close the dialog, so it is closed by ll_cancel, an action row
        // or the back key.
        dialog.setCanceledOnTouchOutside(false);
    }

    //提交数据至服务器 会签 抄送除外
    void postData(final String type) {
        // Submits an action with no user ids, an empty comment and no attachments; from the dialog
        // it is reached only for "催办" and "撤回".
        LoadingUtil.creatDefault(activity).show();

        Map<String, Object> params = new HashMap<>();
        params.put("InstanceId", id_2);
        params.put("Action", type);
        params.put("UserIds", null);
        params.put("Comment", "");
        params.put("AttachmentList", null);

        Xutils.getInstance().posts(activity, "/WF_WorkFlow/Submit", params, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String success = jsonObject.getString("success");
                    // On success a tip of the action label followed by "成功" is shown, and the
                    // header and the action list are reloaded, since the allowed actions usually
                    // change after a submit.
                    if ("true".equals(success)) {
                        MiscUtil.tip(activity, type + "成功");
                        reshFlow();
                        getButton();
                    } else {
                        // A false flag shows the server's errmsg text.
                        MiscUtil.tip(activity, jsonObject.getString("errmsg"));
                    }

                } catch (JSONException e) {
                    MiscUtil.tip(activity, result);
                }
            }

            @Override
            public void onFail(String result) {
                MiscUtil.tip(activity, result);
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Passes the instance id, the action label, the same title as the toolbar, and relateId "0".
     * "会签" and "抄送" go to WorkPostHQActivity and all other actions go to WorkPostActivity.
     */
    void turnToActivity(String action) {
        Bundle pBundle = new Bundle();
        pBundle.putString("id", id_2);
        pBundle.putString("action", action);
        // Reads flowDetail, so it must already have been loaded by a successful detail request.
        pBundle.putString("title", flowDetail.getCreaterName() + "提交的" + flowDetail.getFormName());
        pBundle.putString("relateId", "0");
        if (action.equals("会签") || action.equals("抄送")) {
            MiscUtil.openActivity(activity, WorkPostHQActivity.class, pBundle);
        } else {
            MiscUtil.openActivity(activity, WorkPostActivity.class, pBundle);
        }
    }

    /**
     * Reloads only if the action dialog has been built since the last reset, and clears it so the
     * next tap rebuilds it from the refreshed strList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWork eventWork) {
        if (dialog != null) {
            dialog = null;
            reshFlow();
            getButton();
        }
    }

    /**
     * Forwards the permission answer, including the request with code 100 from onCreate, to
     * ZbPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZbPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * A lighter reload than initFlowData: title and status as there (the status colour unchanged),
     * the end time is the planned time only. Fragments are not rebuilt.
     */
    void reshFlow() {
        // Uses the same endpoint and parameter choice as initFlowData, keyed on bid.
        Map<String, String> params = new HashMap<>();
        if (bid == 0) {
            params.put("instanceId", id_2);
        } else {
            params.put("businessId", String.valueOf(bid));
        }

        Xutils.getInstance().get(activity,
                bid == 0 ? "/WF_WorkFlow/GetInstanceDetail" : "/WF_WorkFlow/GetInstanceDetailByBusinessId",
                params,
                new Xutils.XCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(result);
                            String success = jsonObject.getString("success");
                            if ("true".equals(success)) {

                                JSONObject resultMap = (JSONObject) jsonObject.get("data");
                                flowDetail = JSONObject.parseObject(resultMap.toJSONString(), WorkFlowDetail.class);

                                id_2 = flowDetail.getId();
                                tv_serial_value.setText(flowDetail.getNumber());
                                tv_work_name.setText(flowDetail.getFormName());
                                setToolBar(view_toolbar, flowDetail.getCreaterName() + "提交的" + flowDetail.getFormName());
                                // The raw completion type is shown, so an empty value stays empty
                                // here instead of becoming "未完成".
                                tv_work_status.setText(flowDetail.getCompleteType());
                                tv_start_time.setText(flowDetail.getCreateTime());
                                tv_end_time.setText(flowDetail.getPlanCompleteTime());
                                tv_create_user.setText(flowDetail.getCreaterName());
                                tv_create_time.setText(flowDetail.getCreateTime());
                                tv_work_time.setText(flowDetail.getDuration());

                                // The new node list is written to the static field before
                                // EventFlow is posted, so any subscriber that reads listp when the
                                // event arrives sees the fresh nodes.
                                WorkFlowFragment.listp = flowDetail.getNodeList();

                                EventBus.getDefault().post(new EventFlow());
                            }
                        } catch (JSONException e) {
                            MiscUtil.tip(activity, result);
                        }
                    }

                    @Override
                    public void onFail(String result) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }, true
        );
    }

}
