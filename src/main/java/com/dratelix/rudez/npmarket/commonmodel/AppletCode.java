/*
 * String codes for workbench applets, each a constant; several share their exact values with the
 * APPLET_CODE_ constants in Constants.
 */
package com.dratelix.rudez.npmarket.commonmodel;

/**
 * @Explain: 工作台中的小程序code常量类
 */
public interface AppletCode {
    String app_market_quotation = "app_market_quotation"; // 市场行情
    String app_attendance_management = "app_attendance_management"; // 考勤管理
    String app_resource_apply_record = "app_resource_apply_record"; // 资源申请
    String app_repair_management = "app_repair_management"; // 设备维护
    String app_patrol_management = "app_patrol_management"; // 巡查管理
    String app_video_monitor = "app_video_monitor"; // 视频监控
    String app_producat_traceability = "app_producat_traceability"; // 产品追溯
    /**
     * Unlike its siblings this one is named in upper case, yet its value keeps the same app_
     * pattern.
     */
    String REVENUE_DECLARATION = "app_revenue_declaration"; // 收益申报
    String app_safe_data = "app_safe_data"; // 安全数据
}
