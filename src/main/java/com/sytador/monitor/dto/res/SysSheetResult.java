/*
 * Carries one sheet's summary fields and its list of DataList entries as a mutable bean with no
 * logic of its own. Numbered and named forms of level and type sit side by side, SheetLevelNum
 * with SheetLevel and SheetTypeNum with SheetType. Each is set on its own, so nothing here keeps a
 * pair in step.
 */
package com.sytador.monitor.dto.res;

import java.util.List;

public class SysSheetResult {
    /**
     * Id, TaskId and the other int fields default to 0, so an unfilled sheet cannot be told apart
     * from one whose value really is 0.
     */
    private int Id;
    private String SheetName;
    private String SheetDescription;
    /**
     * SheetLevelNum and SheetLevel have separate setters, and changing one does not update the
     * other, so code that changes a level must set both to keep them matching.
     */
    private int SheetLevelNum;
    private String SheetLevel;
    private int SheetTypeNum;
    private String SheetType;
    private String DepartName;
    private String CreaterName;
    private String CreateTime;
    private String CompleteTime;
    /**
     * Under JavaBeans naming, the getIsAction and setIsAction pair yields a property called
     * isAction, and the setter's parameter name action has no effect on that.
     */
    private boolean IsAction;
    /**
     * Per and dataList have package access, so code in this package may change them without going
     * through setPer or setDataList.
     */
    String Per;
    private String CycleDateUnit;
    private int CycleNumber;
    private int TaskId;
    /**
     * PlanFinishTime, CompleteTime, CreateTime and TimeOut are plain strings with no parsing here,
     * so their format is whatever the filling code supplies.
     */
    private String PlanFinishTime;
    private String CompleteType;
    private String AreaNames;
    private String TimeOut;

    /**
     * The setter keeps the caller's list by reference, so later edits to that list appear in this
     * result, and a null list stays null.
     */
    List<DataList> dataList;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getSheetName() {
        return SheetName;
    }

    public void setSheetName(String sheetName) {
        SheetName = sheetName;
    }

    public String getSheetDescription() {
        return SheetDescription;
    }

    public void setSheetDescription(String sheetDescription) {
        SheetDescription = sheetDescription;
    }

    public int getSheetLevelNum() {
        return SheetLevelNum;
    }

    public void setSheetLevelNum(int sheetLevelNum) {
        SheetLevelNum = sheetLevelNum;
    }

    public String getSheetLevel() {
        return SheetLevel;
    }

    public void setSheetLevel(String sheetLevel) {
        SheetLevel = sheetLevel;
    }

    public int getSheetTypeNum() {
        return SheetTypeNum;
    }

    public void setSheetTypeNum(int sheetTypeNum) {
        SheetTypeNum = sheetTypeNum;
    }

    public String getSheetType() {
        return SheetType;
    }

    public void setSheetType(String sheetType) {
        SheetType = sheetType;
    }

    public String getDepartName() {
        return DepartName;
    }

    public void setDepartName(String departName) {
        DepartName = departName;
    }

    public String getCreaterName() {
        return CreaterName;
    }

    public void setCreaterName(String createrName) {
        CreaterName = createrName;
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

    public String getCycleDateUnit() {
        return CycleDateUnit;
    }

    public void setCycleDateUnit(String cycleDateUnit) {
        CycleDateUnit = cycleDateUnit;
    }

    public int getCycleNumber() {
        return CycleNumber;
    }

    public void setCycleNumber(int cycleNumber) {
        CycleNumber = cycleNumber;
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public String getPlanFinishTime() {
        return PlanFinishTime;
    }

    public void setPlanFinishTime(String planFinishTime) {
        PlanFinishTime = planFinishTime;
    }

    public String getCompleteType() {
        return CompleteType;
    }

    public void setCompleteType(String completeType) {
        CompleteType = completeType;
    }

    public String getTimeOut() {
        return TimeOut;
    }

    public void setTimeOut(String timeOut) {
        TimeOut = timeOut;
    }

    public String getAreaNames() {
        return AreaNames;
    }

    public void setAreaNames(String areaNames) {
        AreaNames = areaNames;
    }

    public List<DataList> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }

    public boolean getIsAction() {
        return IsAction;
    }

    public void setIsAction(boolean action) {
        IsAction = action;
    }

    public String getPer() {
        return Per;
    }

    public void setPer(String per) {
        Per = per;
    }



}
