/*
 * Shared constants plus a few mutable static fields: message type codes, to-do type codes, applet
 * code strings, paging values and process-wide values that any caller can read or overwrite.
 */
package com.dratelix.rudez.npmarket.commonmodel;

import com.dratelix.rudez.npmarket.app.App;

public class Constants {
    /**
     * Computed when the class initializes, so App.getInstance() must already return the
     * application by then. Reading a literal constant such as MSG_TYPE_TODO is inlined and does
     * not initialize the class, but touching this field or any non-constant static does.
     */
    public static final String PATH_HTTP_CACHE = App.getInstance().getCacheDir().getPath();
    public static final String MSG_TYPE_WARNNING = "1";
    public static final String MSG_TYPE_TODO = "2";
    public static final String MSG_TYPE_NOTICE = "3";

    /**
     * To-do type codes kept as strings; the set skips from "7" to "10".
     */
    public static final String TODO_TYPE_POLLING = "1";//巡查处置
    public static final String TODO_TYPE_REPAIRS = "2";//设备报修
    public static final String TODO_TYPE_COLLECTPRICE = "3";//行情采集
    public static final String TODO_TYPE_RESAPPLY = "4";//资源申请
    public static final String TODO_TYPE_QUESTIONNAIRE = "5";//问卷调查
    public static final String TODO_TYPE_APPRAISE = "6";//评价
    public static final String TODO_TYPE_WORK = "7";//工作任务
    public static final String TODO_TYPE_INSPECTOR = "10";//巡查督查

    public static final String APPLET_CODE_WORK = "app_work_management";//工作管理
    public static final String APPLET_CODE_RESAPPLY = "app_resource_apply_record";//资源申请
    public static final String APPLET_CODE_PRODUCAT_TRACEABILITY = "app_producat_traceability";//产品溯源
    public static final String APPLET_CODE_MONITOR = "app_channel_monitor";//渠道监控
    public static final String APPLET_CODE_MARKETPRICE = "app_market_quotation";//市场报价
    public static final String APPLET_CODE_STATISTIC = "app_statistic";//统计分析
    public static final String APPLET_CODE_PATROL = "app_patrol_management";//巡查管理
    public static final String APPLET_CODE_REPAIR = "app_repair_management";//设备报修
    public static final String APPLET_CODE_PRODUCT_PRICE = "app_product_price";//产品报价
    public static final String APPLET_CODE_DISINFECTION = "app_disinfection";//消毒
    public static final String APPLET_CODE_ATTENDANCE = "app_attendance_management";//考勤管理
    public static final String APPLET_CODE_ALARM = "app_give_alarm";//发出警报
    public static final String APPLET_CODE_VIDEOMONITOR = "app_video_monitor";//视频监控
    public static final String APPLET_CODE_SAFEDATA = "app_safe_data";//数据安全
    public static final String APPLET_CODE_PENALTY = "app_penalty_management";//罚款管理
    public static final String APPLET_CODE_FEE_MANAGEMENT = "app_fee_management";//市场费用
    public static final String APPLET_CODE_INSPECTOR_INSIDE="app_inspector_inside";//内部检查
    public static final String APPLET_CODE_INSPECTOR_COMING="app_inspector_coming";
    public static final String APPLET_CODE_INSPECTOR_OUTSIDE="app_inspector_outside";
    /**
     * PAGE 1 and SIZE 10 are compile-time constants inlined into callers, so changing them takes
     * effect only where callers are recompiled.
     */
    public final static int PAGE = 1;
    public final static int SIZE = 10;
    public final static boolean SIGN = false;
    /**
     * Mutable static state shared across the whole process with no locking; the three Strings
     * below stay null until some caller assigns them.
     */
    public static Boolean isBug = false;
    public static String inspectRecordId;
    public static String taskName;
    public static String DEVICEID;

}
