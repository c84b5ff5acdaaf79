/*
 * Holds a point's ids, code, name, type, coordinates and address, together with the task and
 * inspect-record fields that PollingDetail carries beside it. All values sit behind plain getters
 * and setters with no checks.
 */
package com.dratelix.rudez.npmarket.mvp.model.polling;

import java.util.List;

/**
 * Every string field reads null until it is set; setters store what they receive without checks.
 */
public class PointWithTaskInfo {
    /**
     * addrDetail
     */
    private String addrDetail;
    /**
     * areaId
     */
    private String areaId;
    /**
     * files
     */
    private  List<Files> files;
    /**
     * inspectCheckDesc
     */
    private String inspectCheckDesc;
    /**
     * inspectRecordId
     */
    private String inspectRecordId;
    /**
     * manageDeptId
     */
    private String manageDeptId;
    /**
     * manageDeptName
     */
    private String manageDeptName;
    /**
     * pointCode
     */
    private String pointCode;
    /**
     * pointId
     */
    private String pointId;
    /**
     * pointName
     */
    private String pointName;
    /**
     * pointTypeId
     */
    private String pointTypeId;
    /**
     * pointX
     */
    private int pointX;
    /**
     * pointY
     */
    private int pointY;
    /**
     * A string, like the ids; nothing here links it to pointId or pointCode.
     */
    private String qrcodeId;
    /**
     * taskCategory
     */
    private String taskCategory;
    /**
     * taskId
     */
    private String taskId;
    /**
     * taskLevel
     */
    private String taskLevel;
    /**
     * taskName
     */
    private String taskName;
    /**
     * taskTypeId
     */
    private String taskTypeId;
    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }
    public String getAddrDetail() {
        return addrDetail;
    }
    /**
     * Only an area id is held here, with no area name, unlike DefaultObjectInfo.
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
    public String getAreaId() {
        return areaId;
    }
    /**
     * Keeps the caller's list reference, so later edits to that list show up here.
     */
    public void setFiles(List<Files> files) {
        this.files = files;
    }
    /**
     * May be null when no files were set; check before iterating.
     */
    public List<Files> getFiles() {
        return files;
    }
    /**
     * Stored as given; both null and an empty string are accepted.
     */
    public void setInspectCheckDesc(String inspectCheckDesc) {
        this.inspectCheckDesc = inspectCheckDesc;
    }
    public String getInspectCheckDesc() {
        return inspectCheckDesc;
    }
    /**
     * inspectRecordId and taskId are independent strings; nothing here checks that they belong
     * together.
     */
    public void setInspectRecordId(String inspectRecordId) {
        this.inspectRecordId = inspectRecordId;
    }
    public String getInspectRecordId() {
        return inspectRecordId;
    }
    public void setManageDeptId(String manageDeptId) {
        this.manageDeptId = manageDeptId;
    }
    public String getManageDeptId() {
        return manageDeptId;
    }
    /**
     * The managing department's name and id are set separately and can disagree.
     */
    public void setManageDeptName(String manageDeptName) {
        this.manageDeptName = manageDeptName;
    }
    public String getManageDeptName() {
        return manageDeptName;
    }
    public void setPointCode(String pointCode) {
        this.pointCode = pointCode;
    }
    public String getPointCode() {
        return pointCode;
    }
    /**
     * Ids are strings, so compare them with equals, not ==.
     */
    public void setPointId(String pointId) {
        this.pointId = pointId;
    }
    public String getPointId() {
        return pointId;
    }
    public void setPointName(String pointName) {
        this.pointName = pointName;
    }
    public String getPointName() {
        return pointName;
    }
    public void setPointTypeId(String pointTypeId) {
        this.pointTypeId = pointTypeId;
    }
    public String getPointTypeId() {
        return pointTypeId;
    }
    /**
     * pointX and pointY are ints that start at 0, so an unset coordinate reads the same as a real
     * 0.
     */
    public void setPointX(int pointX) {
        this.pointX = pointX;
    }
    /**
     * Returned as stored, with no scaling or unit conversion here.
     */
    public int getPointX() {
        return pointX;
    }
    public void setPointY(int pointY) {
        this.pointY = pointY;
    }
    public int getPointY() {
        return pointY;
    }
    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }
    public String getQrcodeId() {
        return qrcodeId;
    }
    /**
     * taskCategory, taskLevel and taskTypeId are free strings; no set of allowed values is
     * enforced here.
     */
    public void setTaskCategory(String taskCategory) {
        this.taskCategory = taskCategory;
    }
    public String getTaskCategory() {
        return taskCategory;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public String getTaskId() {
        return taskId;
    }
    public void setTaskLevel(String taskLevel) {
        this.taskLevel = taskLevel;
    }
    public String getTaskLevel() {
        return taskLevel;
    }
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
    public String getTaskName() {
        return taskName;
    }
    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }
    public String getTaskTypeId() {
        return taskTypeId;
    }
}
