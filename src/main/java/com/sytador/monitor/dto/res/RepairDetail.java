/*
 * Response model for one repair order's detail. It holds the creator's name and phone, creation
 * and completion times, state, a DetailList of entries, content lines, device information and ID,
 * an appraisal, and a type code where 0 is an application and 1 is customer service. It also holds
 * flags for accept, submit, appraise, deliver, refuse and transfer. The flags are primitives that
 * default to false when unset, and the nested Appraise and DeviceInfo references stay null unless
 * set.
 */
package com.sytador.monitor.dto.res;

import java.util.List;

public class RepairDetail {
    /**
     * 标识
     */
    private int Id;

    /**
     * 创建者名称
     */
    private String CreaterName;

    /**
     * 创建者电话
     */
    private String CreaterPhone;

    /**
     * 详情
     */
    private List<RepairDetailList> DetailList;

    /**
     * 创建时间
     */
    private String CreateTime;

    /**
     * 完成时间
     */
    private String CompleteTime;

    /**
     * 状态
     */
    private String State;

    /**
     * 评价内容
     */
    private RepairAppraise Appraise;

    /**
     * 是否接受
     */
    private boolean IsAccept;

    /**
     * 是否可以提交
     */
    private boolean IsSubmit;

    /**
     * 维修单内容
     */
    private String[] Content;

    /**
     * 是否可以评价
     */
    private boolean IsAppraise;

    /**
     * 设备信息
     */
    private RepairDevice DeviceInfo;

    /**
     * 是否调配
     */
    private boolean IsDeliver;

    /**
     * 是否拒绝
     */
    private boolean IsRefuse;
    /**
     * 是否转派
     */
    private boolean IsTransfer;

    /**
     * 维修单类型（0 申请，1-客服）
     */
    private int Type;

    /**
     * 设备Id
     */
    private String DeviceId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Returns the array itself, so a caller that changes its elements changes this object's
     * content.
     */
    public String[] getContent() {
        return Content;
    }

    public void setContent(String[] content) {
        Content = content;
    }

    public String getCreaterName() {
        return CreaterName;
    }

    public void setCreaterName(String createrName) {
        CreaterName = createrName;
    }

    public String getCreaterPhone() {
        return CreaterPhone;
    }

    public void setCreaterPhone(String createrPhone) {
        CreaterPhone = createrPhone;
    }

    /**
     * Returns the stored list or null, so iterate it only after a null check.
     */
    public List<RepairDetailList> getDetailList() {
        return DetailList;
    }

    public void setDetailList(List<RepairDetailList> detailList) {
        DetailList = detailList;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    /**
     * Null unless set, so callers reading the appraisal must check it before use.
     */
    public RepairAppraise getAppraise() {
        return Appraise;
    }

    public void setAppraise(RepairAppraise appraise) {
        Appraise = appraise;
    }

    /**
     * The boolean accessors are named getIsX, so by JavaBeans rules the property they expose is
     * isAccept and so on, not accept.
     */
    public boolean getIsAccept() {
        return IsAccept;
    }

    public void setIsAccept(boolean accept) {
        IsAccept = accept;
    }

    public boolean getIsSubmit() {
        return IsSubmit;
    }

    public void setIsSubmit(boolean submit) {
        IsSubmit = submit;
    }

    public boolean getIsAppraise() {
        return IsAppraise;
    }

    public void setIsAppraise(boolean appraise) {
        IsAppraise = appraise;
    }

    /**
     * Device information is null unless set.
     */
    public RepairDevice getDeviceInfo() {
        return DeviceInfo;
    }

    public void setDeviceInfo(RepairDevice deviceInfo) {
        DeviceInfo = deviceInfo;
    }

    public boolean getIsDeliver() {
        return IsDeliver;
    }

    public void setIsDeliver(boolean deliver) {
        IsDeliver = deliver;
    }

    public boolean getIsRefuse() {
        return IsRefuse;
    }

    public void setIsRefuse(boolean refuse) {
        IsRefuse = refuse;
    }

    public boolean getIsTransfer() {
        return IsTransfer;
    }

    public void setIsTransfer(boolean isTransfer) {
        IsTransfer = isTransfer;
    }

    /**
     * Type is a primitive int, so an unset value reads 0, which matches the application type and
     * can't be told apart from it.
     */
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * DeviceId is a String kept beside DeviceInfo; the two are set independently, and nothing here
     * keeps them consistent.
     */
    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }
}
