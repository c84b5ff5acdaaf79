/*
 * Holds eight text fields of one detail record with a getter and setter each: data name, area name
 * and address, device category, data code, department, a late flag and completion time. Nothing is
 * checked or converted.
 */
package com.sytador.monitor.dto.res;

/**
 * 安全数据详情 (GetAllNewDetail DataDetail)
 */
public class SecurityDataDetail {
    /**
     * Every field stays null until it is set.
     */
    private String DataName;
    private String AreaName;
    private String AreaAddress;
    private String DeviceCategory;
    private String DataCode;
    private String DeptName;
    /**
     * IsLate is text, not a boolean, so callers compare its string value.
     */
    private String IsLate;
    /**
     * CompleteTime stays as unparsed text.
     */
    private String CompleteTime;

    public String getDataName() {
        return DataName;
    }

    public void setDataName(String DataName) {
        this.DataName = DataName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public String getAreaAddress() {
        return AreaAddress;
    }

    public void setAreaAddress(String AreaAddress) {
        this.AreaAddress = AreaAddress;
    }

    public String getDeviceCategory() {
        return DeviceCategory;
    }

    public void setDeviceCategory(String DeviceCategory) {
        this.DeviceCategory = DeviceCategory;
    }

    public String getDataCode() {
        return DataCode;
    }

    public void setDataCode(String DataCode) {
        this.DataCode = DataCode;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public String getIsLate() {
        return IsLate;
    }

    public void setIsLate(String IsLate) {
        this.IsLate = IsLate;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String CompleteTime) {
        this.CompleteTime = CompleteTime;
    }

}
