/*
 * Response model for one row of a repair order list. It holds the ID, order number, device name
 * and code, department and area names, creator name, state, and creation and completion times. It
 * also holds a BtnType that chooses the detail button (1 for appraise, 2 for complete or transfer)
 * and a Type code for the request source.
 */
package com.sytador.monitor.dto.res;

/**
 * The fields have package access, so other classes in dto.res can read and write them directly,
 * bypassing these accessors.
 */
public class RepairListResult {
    /**
     * 标识
     */
    int Id;

    /**
     * 设备名称
     */
    String DeviceName;

    /**
     * 创建时间
     */
    String CreateTime;

    /**
     * 状态
     */
    String State;

    /**
     * 完成时间
     */
    String CompleteTime;

    /**
     * 工单编号
     */
    String Number;

    /**
     * 设备编号
     */
    String DeviceCode;

    /**
     * 部门名称
     */
    String DepartmentName;

    /**
     * 区域名称
     */
    String AreaName;

    /**
     * 详情按钮类型（1-评价，2-完成/转派）
     */
    Integer BtnType;

    /**
     * 创建者姓名
     */
    String CreaterName;


    /**
     * 类型(Wechat,微信，Client,网页端发送，APP，App申请)
     */
    Integer Type;

    /**
     * Id is a primitive int, so it reads 0 when unset.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return Id;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    /**
     * The order number is a String, kept separate from the numeric Id.
     */
    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    /**
     * BtnType and Type are boxed Integers, so they can be null, and unboxing them to int without a
     * check throws NullPointerException.
     */
    public Integer getBtnType() {
        return BtnType;
    }

    public void setBtnType(Integer btnType) {
        BtnType = btnType;
    }

    public String getCreaterName() {
        return CreaterName;
    }

    public void setCreaterName(String createrName) {
        CreaterName = createrName;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }
}
