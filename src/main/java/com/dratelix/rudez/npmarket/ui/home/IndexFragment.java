/*
 * Builds the home dashboard: a grid of up to seven applets plus a "more" tile, a notice marquee,
 * and counters for inspections, repairs, alarms and food safety. On creation it renders the home
 * page JSON cached under "menu", then asks the presenter for a fresh copy. The presenter answers
 * in onHomePageGet, which stores the object and calls initData; initData rewrites the cache and
 * fetches the to-do badge count. The counters come from separate HttpUtilNew stat calls, which are
 * rerun by pull-to-refresh and by EventBus events. Scanning shares the scan_type field between the
 * scanner's mode callback and its result callback, which sends the code to getPoint or getDevice.
 */
package com.dratelix.rudez.npmarket.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytador.monitor.activity.attendance.AttendanceActivity;
import com.sytador.monitor.activity.security.SecurityListFoodActivity;
import com.sytador.monitor.activity.work.WorkActivity;
import com.sytador.monitor.utils.BindEventBus;
import com.sytador.monitor.utils.Constant;
import com.sytador.monitor.utils.DataUtil;
import com.sytador.monitor.utils.DoubleOnClicklistener;
import com.sytador.monitor.utils.MiscUtil;
import com.sytador.monitor.utils.StatusBarUtil;
import com.sytador.monitor.utils.event.EventMsg;
import com.sytador.monitor.utils.event.EventRepairWork;
import com.sytador.monitor.utils.event.EventWork;
import com.sytador.monitor.utils.requestPermission.Permission;
import com.sytador.monitor.utils.requestPermission.ZbPermission;
import com.sytador.monitor.utils.singleClick.SingleClick;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratelix.rudez.npmarket.R;
import com.dratelix.rudez.npmarket.adapter.HomeAppletAdapter;
import com.dratelix.rudez.npmarket.base.RxFragment;
import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;
import com.dratelix.rudez.npmarket.http.HttpCallBack;
import com.dratelix.rudez.npmarket.http.HttpUtil;
import com.dratelix.rudez.npmarket.http.HttpUtilNew;
import com.dratelix.rudez.npmarket.http.Xutils;
import com.dratelix.rudez.npmarket.mvp.contract.MainContract;
import com.dratelix.rudez.npmarket.mvp.model.AppletModel;
import com.dratelix.rudez.npmarket.mvp.model.HomePageObj;
import com.dratelix.rudez.npmarket.mvp.model.ManagerAssObj;
import com.dratelix.rudez.npmarket.mvp.presenter.MainPresenter;
import com.dratelix.rudez.npmarket.ui.alarm.AlarmActivity;
import com.dratelix.rudez.npmarket.ui.menumanager.MenuManagerActivity;
import com.dratelix.rudez.npmarket.ui.polling.PollingActivity;
import com.dratelix.rudez.npmarket.ui.polling.PollingScanPollingStallActivity;
import com.dratelix.rudez.npmarket.ui.polling.PollingTaskActivity;
import com.dratelix.rudez.npmarket.ui.resapplyfor.ResApplyforDetailActivity;
import com.dratelix.rudez.npmarket.ui.resapplyfor.ResGrantActivity;
import com.dratelix.rudez.npmarket.ui.scan.ScanResultActivity;
import com.dratelix.rudez.npmarket.ui.search.SearchActivity;
import com.dratelix.rudez.npmarket.ui.web.WebActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairActivity;
import com.dratelix.rudez.npmarket.ui.work.WorkRepairAddActivity;
import com.dratelix.rudez.npmarket.util.JumpUtil;
import com.dratelix.rudez.npmarket.util.LoadingDialogUtil;
import com.dratelix.rudez.npmarket.util.LogUtil;
import com.dratelix.rudez.npmarket.util.event.EventAlarm;
import com.dratelix.rudez.npmarket.util.event.EventMenu;
import com.dratelix.rudez.npmarket.util.event.EventToDo;
import com.dratelix.rudez.npmarket.util.event.EventXJ;
import com.dratelix.rudez.npmarket.widgit.MarqueeView;
import com.dratelix.rudez.npmarket.widgit.VerticalSwipeRefreshLayout;
import com.king.zxing.activity.QRCodeActivity;
import com.lei.lib.java.rxcache.RxCache;
import com.lei.lib.java.rxcache.entity.CacheResponse;
import com.lei.lib.java.rxcache.util.RxUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class IndexFragment extends RxFragment<MainPresenter> implements MainContract.View {

    /**
     * Made non-focusable in initRv, so a tap opens SearchActivity through onClick instead of
     * starting text input.
     */
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    /**
     * Only onHomePageGet and showError stop this spinner; the stat callbacks update their counters
     * without touching it.
     */
    @BindView(R.id.reFresh_layout)
    VerticalSwipeRefreshLayout reFresh_layout;
    //工作
    @BindView(R.id.ll_work)
    LinearLayout ll_work;
    //扫码
    @BindView(R.id.ll_scan)
    LinearLayout ll_scan;
    //考勤
    @BindView(R.id.ll_attends)
    LinearLayout ll_attends;
    //报修
    @BindView(R.id.ll_baoxiu)
    LinearLayout ll_baoxiu;
    //公告
    @BindView(R.id.ll_public)
    LinearLayout ll_public;

    /**
     * Four-column grid; initData caps the data at seven items, so with the footer tile the grid
     * holds at most eight cells.
     */
    @BindView(R.id.rv_apps)
    SwipeRecyclerView rv_apps;
    /**
     * Each marquee page is one inflated row holding up to two notices, built in setViewLine.
     */
    @BindView(R.id.mv_public)
    MarqueeView mv_public;
    /**
     * The three inspection counters show receiveNum, pendingNum and completeNum from getPolling;
     * their click containers open PollingActivity with "postion" 0, 1 and 2.
     */
    @BindView(R.id.tv_xunjian_num_orange)
    TextView tv_xunjian_num_orange;
    @BindView(R.id.tv_xunjian_num_blue)
    TextView tv_xunjian_num_blue;
    @BindView(R.id.tv_xunjian_num_black)
    TextView tv_xunjian_num_black;
    /**
     * The three repair counters show receivingSize, pendingSize and completedSize from getWork;
     * their containers open WorkRepairActivity with "postion" 1, 2 and 3, while ll_bx uses 0.
     */
    @BindView(R.id.tv_baoxiu_num_orange)
    TextView tv_baoxiu_num_orange;
    @BindView(R.id.tv_baoxiu_num_blue)
    TextView tv_baoxiu_num_blue;
    @BindView(R.id.tv_baoxiu_num_black)
    TextView tv_baoxiu_num_black;
    /**
     * Food count, written by setManagerAss and coloured by viewYJ.
     */
    @BindView(R.id.tv_shian_num)
    TextView tv_shian_num;
    /**
     * Sum of the alarm receiveNum and pendingNum, written and coloured by getAlarm.
     */
    @BindView(R.id.tv_dianqi_num)
    TextView tv_dianqi_num;
    @BindView(R.id.ll_xj)
    LinearLayout ll_xj;
    @BindView(R.id.ll_bx)
    LinearLayout ll_bx;
    @BindView(R.id.layout_dianqi)
    RelativeLayout layout_dianqi;
    @BindView(R.id.layout_shian)
    RelativeLayout layout_shian;
    @BindView(R.id.iv_span)
    ImageView iv_span;
    @BindView(R.id.iv_warm)
    ImageView iv_warm;
    /**
     * Its height is set to the status bar height so the content starts below the translucent
     * status bar.
     */
    @BindView(R.id.v_top)
    View v_top;

    //应用数据
    HomeAppletAdapter appletAdapter;
    /**
     * The home page currently rendered, from the cache or the presenter; initData reads it and
     * serialises it back to the cache.
     */
    HomePageObj homePageObj;

    @Override
    protected void injectObject() {
        getFragmentComponent().inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        // Sizes v_top to the status bar before making the bar translucent, so the top of the
        // layout is not drawn under it.
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setViewLayoutParams(v_top,
                StatusBarUtil.getStatusBarHeight(activity));
        com.dratelix.rudez.npmarket.util.statusbar.StatusBarUtil.setTranslucentStatus(activity);
        // initRv must run before getCache, because a cache hit calls initData, which uses
        // appletAdapter, and initRv creates that adapter.
        initRv();
        getCache();
        getPolling();
        // User info is fetched only here; pull-to-refresh does not repeat it.
        getUserInfor();
        getAlarm();
        getWork();
        //缓存组织数据
        DataUtil.getUserList(activity);
        DataUtil.getDeptList(activity);
    }

    //初始化RV
    void initRv() {
        //初始化应用
        rv_apps.setLayoutManager(new GridLayoutManager(activity, 4));
        //设置footerview
        View appletFooter = LayoutInflater.from(activity).inflate(R.layout.item_applet_mine, null);
        SimpleDraweeView img_icon = appletFooter.findViewById(R.id.img_icon);
        //修改ui
        img_icon.setImageResource(R.mipmap.icon_more);
        //设置adapter
        appletAdapter = new HomeAppletAdapter(R.layout.item_applet_mine, activity);
        // The position indexes the adapter's data list; the footer is not an item and gets its own
        // listener below. The double-click guard stops one tap from opening two screens.
        appletAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!DoubleOnClicklistener.isDoubleClick()) {
                AppletModel appletModel = appletAdapter.getItem(position);
                //子应用跳转
                JumpUtil.appletJump(activity, appletModel.menuCode, appletModel.url, appletModel.menuName);
            }
        });

        //添加footer
        appletAdapter.addFooterView(appletFooter);
        // Makes the footer take a single grid cell after the items instead of spanning a full row.
        appletAdapter.setFooterViewAsFlow(true);
        rv_apps.setAdapter(appletAdapter);

        //设置swipelayout滑动冲突
        reFresh_layout.setScrollUpChild(scroll_view);
        appletFooter.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                startAty(MenuManagerActivity.class);
            }
        });
        //2.refresh layout
        reFresh_layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // A refresh reloads the home page and the work, polling and alarm counters; the spinner
        // stops when onHomePageGet or showError runs.
        reFresh_layout.setOnRefreshListener(() -> {
            mPresenter.getHomePage();
            getWork();
            getPolling();
            getAlarm();

        });
        //搜索
        et_search.setFocusable(false);
        //公告
        mv_public.setOnItemClickListener((position, view) -> EventBus.getDefault().post("Message_Home_Public"));
        rv_apps.setLayoutManager(new GridLayoutManager(activity, 4));
    }


    /**
     * Scan mode, shared by turnScan's callbacks: 0 means an inspection point code; other values
     * come from the scanner's onSelected and send the code to getDevice.
     */
    int scan_type = 0;


    /**
     * One handler for every bound click target, dispatched by view id. Several ids, such as the
     * ll_*_num_* containers, are click targets only and have no field above.
     */
    @SingleClick
    @OnClick({R.id.et_search, R.id.ll_work, R.id.ll_scan, R.id.ll_attends, R.id.ll_baoxiu, R.id.ll_public,
                    R.id.ll_xunjian_num_black,R.id.ll_xunjian_num_orange, R.id.ll_xunjian_num_blue,
                    R.id.ll_baoxiu_num_black, R.id.ll_baoxiu_num_orange, R.id.ll_baoxiu_num_blue, R.id.ll_xj,
                    R.id.ll_bx, R.id.layout_shian, R.id.layout_dianqi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                startAty(SearchActivity.class);
                break;
            case R.id.ll_work: {
                Intent intent = new Intent();
                // Opens WorkActivity with "type" 1; ll_baoxiu below opens the add-repair screen
                // with "type" 0.
                intent.putExtra("type", 1);
                startAty(WorkActivity.class, intent);
                break;
            }
            case R.id.ll_scan:
                turnScan();
                break;
            case R.id.ll_attends:
                startAty(AttendanceActivity.class);
                break;
            case R.id.ll_baoxiu: {
                Intent intentWork = new Intent();
                intentWork.putExtra("type", 0);
                startAty(WorkRepairAddActivity.class, intentWork);
                break;
            }
            case R.id.ll_public: {
                EventBus.getDefault().post("Message_Home_Public");
            }
            break;
            case R.id.layout_dianqi: {
                Intent dq = new Intent();
                dq.putExtra("type", 3);
                dq.putExtra("title", "电气安全风险");
                startAty(AlarmActivity.class, dq);
            }
            break;
            case R.id.layout_shian: {
                Intent shiping = new Intent();
                shiping.putExtra("type", 1);
                shiping.putExtra("title", "食品安全风险");
                startAty(SecurityListFoodActivity.class, shiping);
            }
            break;
            // ll_xj and the orange inspection counter both open PollingActivity at "postion" 0.
            case R.id.ll_xj: {
                Intent xj0 = new Intent();
                xj0.putExtra("postion", 0);
                xj0.putExtra("title", "巡检");
                startAty(PollingActivity.class, xj0);
            }
            break;
            case R.id.ll_xunjian_num_orange: {
                Intent intent = new Intent();
                intent.putExtra("postion", 0);
                intent.putExtra("title", "巡检");
                startAty(PollingActivity.class, intent);
            }
            break;

            case R.id.ll_xunjian_num_blue: {
                Intent intent = new Intent();
                intent.putExtra("postion", 1);
                intent.putExtra("title", "巡检");
                startAty(PollingActivity.class, intent);
            }
            break;
            case R.id.ll_xunjian_num_black: {
                Intent intent = new Intent();
                intent.putExtra("title", "巡检");
                intent.putExtra("postion", 2);
                startAty(PollingActivity.class, intent);
            }
            break;
            // Adds a second double-click guard on top of @SingleClick for this target.
            case R.id.ll_bx:
                if (!DoubleOnClicklistener.isDoubleClick()) {
                    Intent bx0 = new Intent();
                    bx0.putExtra("title", "报修");
                    bx0.putExtra("postion", 0);
                    startAty(WorkRepairActivity.class, bx0);
                }
                break;
            case R.id.ll_baoxiu_num_orange: {
                Intent bx1 = new Intent();
                bx1.putExtra("title", "报修");
                bx1.putExtra("postion", 1);
                startAty(WorkRepairActivity.class, bx1);
            }
            break;
            case R.id.ll_baoxiu_num_blue: {
                Intent bx2 = new Intent();
                bx2.putExtra("title", "报修");
                bx2.putExtra("postion", 2);
                startAty(WorkRepairActivity.class, bx2);
            }
            break;
            case R.id.ll_baoxiu_num_black: {
                Intent bx3 = new Intent();
                bx3.putExtra("title", "报修");
                bx3.putExtra("postion", 3);
                startAty(WorkRepairActivity.class, bx3);
            }
            break;
        }
    }

    void turnScan() {
        // Resets the mode on each scan, so a mode chosen in a previous scan does not carry over
        // when the user makes no new choice.
        scan_type = 0;
        // Asks for the camera permission with request code 200; the scanner opens only after the
        // permission is granted.
        ZbPermission.needPermission(this, 200, Permission.CAMERA, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                QRCodeActivity.doScanForResult(activity, 0, new QRCodeActivity.QRCodeResult() {
                    @Override
                    public void scanResult(boolean success, String result) {
                        // Routes by the mode at the moment the result arrives. For example, with
                        // no selection the mode is 0, so the code is stored in Constant.hiddenCode
                        // and looked up by getPoint; after onSelected(1) it goes to getDevice,
                        // which checks for a gear object.
                        if (scan_type == 0) {
                            Constant.hiddenCode = result;
                            getPoint(result);
                        } else {
                            getDevice(result, scan_type);
                        }
                    }
                }, new QRCodeActivity.Callback() {
                    @Override
                    public void onSelected(int type) {
                        scan_type = type;
                    }
                });
            }

            @Override
            public void permissionFail(int requestCode) {
                MiscUtil.tip(activity, "授予拍照权限失败");
            }
        });
    }

    /**
     * Looks up the scanned code as an inspection point. An empty server result opens the stall
     * screen with just the code; otherwise the task screen gets both the result ("rs") and the
     * code.
     */
    void getPoint(String code) {
        LoadingDialogUtil.creatDefault(activity).show();
        HttpUtilNew.scan_task(code, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                Intent intent = new Intent();
                if (MiscUtil.empty(result)) {
                    intent.putExtra("code", code);
                    startAty(PollingScanPollingStallActivity.class, intent);
                } else {
                    intent.putExtra("rs", result);
                    intent.putExtra("code", code);
                    startAty(PollingTaskActivity.class, intent);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * The scan_type parameter holds the mode captured when the result arrived, so it is not
     * affected by later writes to the field.
     */
    void getDevice(String rs, int scan_type) {
        HttpUtilNew.scan_object(rs, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // Mode 1 accepts only objects whose objectCategory is "gear" and otherwise
                    // shows a tip; any other non-zero mode opens ScanResultActivity with the raw
                    // object JSON.
                    if (scan_type == 1) {
                        if (jsonObject.getString("objectCategory").equals("gear")) {
                            getScanUrl(rs, result, scan_type);
                        } else {
                            MiscUtil.tip(activity, "不是档位");
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("rs", result);
                        startAty(ScanResultActivity.class, intent);
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * In the shown code it is called only from getDevice's mode-1 branch, so the scan_type test
     * holds there. A scanned code that itself contains "http" opens directly in WebActivity;
     * otherwise the server is asked for a URL for the code.
     */
    void getScanUrl(String rs, String res, int scan_type) {
        if (scan_type == 1 && rs.indexOf("http") > -1) {
            Intent intent = new Intent();
            intent.putExtra("url", rs);
            startAty(WebActivity.class, intent);
        } else {
            HttpUtilNew.scan_url(rs, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    if (!MiscUtil.empty(result)) {
                        // A result containing "http" is treated as a URL; otherwise the object
                        // JSON fetched earlier (res) is shown in ScanResultActivity.
                        if (result.indexOf("http") > -1) {
                            Intent intent = new Intent();
                            // Removes every double-quote character, so a response that is a quoted
                            // JSON string becomes a plain URL.
                            intent.putExtra("url", result.replaceAll("\"", ""));
                            startAty(WebActivity.class, intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("rs", res);
                            startAty(ScanResultActivity.class, intent);
                        }
                    }

                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }

    //事件总线处理消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventRepairWork eventRepairWork) {
        // Refreshes only the repair counters.
        getWork();
    }

    //事件总线处理消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventWork eventWork) {
        // Refreshes only the to-do badge on the applet grid.
        getToDoNumber();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMenu eventMenu) {
        // Reloads the whole home page, and with it the applet list.
        mPresenter.getHomePage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMsg eventMsg) {
        //刷新数据
        getWork();
        getPolling();
        getAlarm();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventToDo eventToDo) {
        //设置待办已处理
        todoStatusAll(eventToDo.todoId, eventToDo.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventXJ eventXJ) {
        getPolling();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventAlarm msgCountObj) {
        getAlarm();
    }

    @Override
    public void showError(String msg) {
        // Stops the spinner after a failed presenter request; the null check covers a call made
        // when the view is no longer bound.
        if (reFresh_layout != null) {
            reFresh_layout.setRefreshing(false);
        }

    }

    //食品安全数量设置
    void setManagerAss(ManagerAssObj managerAss) {
        // When Food is null the count shows "0"; otherwise it shows the first entry of
        // Food.dataCount. viewYJ then colours the food and alarm counts.
        if (managerAss != null && tv_xunjian_num_orange != null) {
            tv_shian_num.setText(managerAss.Food == null ? "0" : "" + String.valueOf(managerAss.Food.dataCount.get(0)));

            viewYJ();
        }
    }


    void getPolling() {
        Map<String, Object> map = new HashMap<>();
        // The query window starts at midnight of the date from MiscUtil.getLastMonthYYMMDD(-3) and
        // ends at 23:59:59 today; getWork uses the same window.
        map.put("startTime", MiscUtil.getLastMonthYYMMDD(-3) + " 00:00:00");
        map.put("endTime", MiscUtil.getCurrYMD() + " 23:59:59");
        HttpUtilNew.inspect_stat(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                if (!MiscUtil.empty(result)) {
                    jsonObject = JSONObject.parseObject(result);
                    // The response can arrive after the views are gone, so the bound fields are
                    // checked first. A missing count field shows as 0.
                    if (tv_xunjian_num_orange != null) {
                        tv_xunjian_num_orange.setText(String.valueOf(jsonObject.getInteger("receiveNum") == null ? 0 : jsonObject.getInteger("receiveNum")));
                        tv_xunjian_num_blue.setText(String.valueOf(jsonObject.getInteger("pendingNum") == null ? 0 : jsonObject.getInteger("pendingNum")));
                        tv_xunjian_num_black.setText(String.valueOf(jsonObject.getInteger("completeNum") == null ? 0 : jsonObject.getInteger("completeNum")));
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    void getWork() {
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", MiscUtil.getLastMonthYYMMDD(-3) + " 00:00:00");
        map.put("endTime", MiscUtil.getCurrYMD() + " 23:59:59");
        HttpUtilNew.tickets_stat(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                if (!MiscUtil.empty(result)) {
                    jsonObject = JSONObject.parseObject(result);
                    // Same pattern as getPolling, with the repair field names; a missing size
                    // shows as 0.
                    if (tv_baoxiu_num_orange != null) {
                        tv_baoxiu_num_orange.setText(String.valueOf(jsonObject.getInteger("receivingSize") == null ? 0 : jsonObject.getInteger("receivingSize")));
                        tv_baoxiu_num_blue.setText(String.valueOf(jsonObject.getInteger("pendingSize") == null ? 0 : jsonObject.getInteger("pendingSize")));
                        tv_baoxiu_num_black.setText(String.valueOf(jsonObject.getInteger("completedSize") == null ? 0 : jsonObject.getInteger("completedSize")));
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });

    }

    void getAlarm() {
        // No request is made while the view is unbound. The request is sent with an empty
        // parameter map.
        if (tv_dianqi_num != null) {
            Map<String, Object> map = new HashMap<>();
            HttpUtilNew.alarm_record_stat(map, new Xutils.XCallBack() {
                @Override
                public void onSuccess(String result) {
                    if (!MiscUtil.empty(result)) {
                        JSONObject jsonObject = JSONObject.parseObject(result);

                        // The total is receiveNum plus pendingNum, and a missing field adds
                        // nothing. For example, 2 and 3 show "5" in red; two missing fields show
                        // "0" in black.
                        int count = 0;
                        if (!MiscUtil.empty(jsonObject.getInteger("receiveNum"))) {
                            count = jsonObject.getInteger("receiveNum");
                        }
                        if (!MiscUtil.empty(jsonObject.getInteger("pendingNum"))) {
                            count += jsonObject.getInteger("pendingNum");
                        }
                        if (tv_dianqi_num != null) {
                            tv_dianqi_num.setText("" + count);
                            if (count > 0) {
                                tv_dianqi_num.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                tv_dianqi_num.setTextColor(getResources().getColor(R.color.black));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }

    /**
     * Sends the stored phone value as "id" and saves the returned name, id, department and
     * IsWorkFlowAllAudit flag into PrefsHelper for other screens to read.
     */
    void getUserInfor() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", PrefsHelper.getInstance().getPhone());
        HttpUtilNew.user_infor_by_id(map, new Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                if (!MiscUtil.empty(result)) {
                    JSONObject leftList = JSONObject.parseObject(result);
                    PrefsHelper.getInstance().saveUserRealName(leftList.getString("name"));
                    PrefsHelper.getInstance().setUserId(String.valueOf(leftList.getInteger("id")));
                    PrefsHelper.getInstance().saveDept(leftList.getString("departMentId"), leftList.getString("departMentName"));
                    PrefsHelper.getInstance().saveIsWorkFlowAllAudit(leftList.getBooleanValue("IsWorkFlowAllAudit"));
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    public void onHomePageGet(HomePageObj homePageObj) {
        // Clears the spinner whether the page came from pull-to-refresh or from the first load.
        if (reFresh_layout != null && reFresh_layout.isRefreshing()) {
            reFresh_layout.setRefreshing(false);
        }

        if (!MiscUtil.empty(homePageObj)) {
            this.homePageObj = homePageObj;
            // initData is given no JSON here, so it renders the object just stored in the field.
            initData("");
        }
    }


    void getToDoNumber() {
        Map<String, String> params = new HashMap<>();
        // Uses the monitor library's Xutils with a path, not HttpUtilNew. A reply with success
        // "true" sets appletAdapter.count from "data", or 0 when data is missing.
        com.sytador.monitor.utils.Xutils.getInstance().get(activity, "/WF_WorkFlow/GetToDoNumber", params, new com.sytador.monitor.utils.Xutils.XCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (!MiscUtil.empty(result)) {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        String success = jsonObject.getString("success");
                        if ("true".equals(success)) {
                            appletAdapter.count = jsonObject.getInteger("data") == null ? 0 : jsonObject.getInteger("data");
                        }
                    }
                } catch (JSONException e) {
                    appletAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String result) {
            }

            @Override
            public void onFinished() {
                // Redraws the grid after every request, so the adapter shows the badge count set
                // in onSuccess.
                appletAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Parses JSON into homePageObj only when some is given; otherwise it renders the existing
     * field. It then fills the grid, the food count and the notices, writes the object back to the
     * cache and fetches the to-do count.
     */
    void initData(String result) {
        if (!MiscUtil.empty(result)) {
            homePageObj = new Gson().fromJson(result, new TypeToken<HomePageObj>() {
            }.getType());
        }
        List<AppletModel> apps = homePageObj.applicationList;
        //最多显示7个应用
        for (int i = apps.size() - 1; i >= 7; i--) {
            apps.remove(i);
        }
        //应用
        appletAdapter.setNewData(apps);
        //应急
        setManagerAss(homePageObj.manageAssistantList);
        //公告
        setViewLine(homePageObj.bannerList);
        if (!MiscUtil.empty(homePageObj)) {
            // The cache is rewritten on every render, including a render that came from the cache.
            writeCache(new Gson().toJson(homePageObj));
        }
        getToDoNumber();

    }

    //写入缓存
    void writeCache(String json) {
        // Stores the JSON under "menu" for 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which is
        // seven days.
        RxCache.getInstance()
                .put("menu", json, 7 * 24 * 60 * 60 * 1000L)
                .compose(RxUtil.io_main())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            LogUtil.i("cache successful!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    //获取缓存数据
    void getCache() {
        // Both branches call getHomePage, so fresh data is always requested. On a hit the cached
        // page is drawn first, so the screen is filled while the request runs. If the cache read
        // fails, only the stack trace is printed.
        RxCache.getInstance()
                .get("menu", false, String.class)
                .compose(RxUtil.io_main())
                .subscribe(new Consumer<CacheResponse<String>>() {
                    @Override
                    public void accept(CacheResponse<String> stringCacheResponse) throws Exception {
                        if (MiscUtil.empty(stringCacheResponse.getData())) {
                            mPresenter.getHomePage();
                        } else {
                            initData(stringCacheResponse.getData());
                            mPresenter.getHomePage();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    //公告设置
    void setViewLine(List<HomePageObj.BannerObj> bannerList) {
        if (ll_public != null) {
            // An empty list hides the whole notice block.
            if (bannerList.size() > 0) {
                ll_public.setVisibility(View.VISIBLE);
                List<View> views = new ArrayList<>();
                // Steps by two so that each page shows notices i and i+1. For example, 5 notices
                // make pages (0,1), (2,3) and (4).
                for (int i = 0; i < bannerList.size(); i += 2) {
                    LinearLayout moreView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_view_public, null);
                    TextView tv_public = moreView.findViewById(R.id.tv_public);
                    TextView tv_public_s = moreView.findViewById(R.id.tv_public_s);
                    TextView created_date = moreView.findViewById(R.id.created_date);
                    TextView created_date_s = moreView.findViewById(R.id.created_date_s);

                    tv_public.setText("· " + bannerList.get(i).noticeTitle);
                    created_date.setText(MiscUtil.getTimeFormatText(bannerList.get(i).createdDate));
                    if (bannerList.size() > i + 1) {
                        tv_public_s.setText("· " + bannerList.get(i + 1).noticeTitle);
                        created_date_s.setText(MiscUtil.getTimeFormatText(bannerList.get(i + 1).createdDate));
                    } else if (bannerList.size() == 1) {
                        moreView.findViewById(R.id.tv_public_s).setVisibility(View.GONE);
                        moreView.findViewById(R.id.created_date_s).setVisibility(View.GONE);
                    }
                    views.add(moreView);
                }
                // With a single page there is nothing to flip to, so flipping is stopped before
                // the views are set.
                if (bannerList.size() == 1) {
                    mv_public.stopFlipping();
                }
                mv_public.setViews(views);
            } else {
                ll_public.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onResDetailsGet(String resDetailsJson, String state) {
        Intent intent = new Intent();

        // State "1" opens the application detail screen; any other state opens the grant screen.
        // Both receive the same JSON under "resDetail".
        if (state.equals("1")) {
            intent.setClass(activity, ResApplyforDetailActivity.class);
        } else {
            intent.setClass(activity, ResGrantActivity.class);
        }

        intent.putExtra("resDetail", resDetailsJson);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping resumes only when the marquee has more than one page, which matches the stop in
        // setViewLine for a single notice.
        if (mv_public != null && mv_public.getViews().size() > 1) {
            mv_public.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mv_public != null) {
            // Stops flipping while the fragment is not visible; onStart restarts it.
            mv_public.stopFlipping();
        }
    }


    /**
     * Colours a count red unless its text is exactly "0", in which case it is black. The alarm
     * count is recoloured here too, so both warning counters follow the same rule.
     */
    void viewYJ() {
        if (tv_shian_num != null) {
            if (tv_shian_num.getText().toString().equals("0")) {
                tv_shian_num.setTextColor(getResources().getColor(R.color.black));
            } else {
                tv_shian_num.setTextColor(getResources().getColor(R.color.red));
            }
            if (tv_dianqi_num != null) {
                if (tv_dianqi_num.getText().toString().equals("0")) {
                    tv_dianqi_num.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tv_dianqi_num.setTextColor(getResources().getColor(R.color.red));
                }
            }
        }
    }

    //设置待办信息已处理
    void todoStatusAll(String todoId, String type) {
        // A failure is not reported, and no EventMsg is posted.
        HttpUtil.setTodoStatusAll(todoId, type, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new EventMsg());
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
