/*
 * Holds a task list entry as a bean of text fields, level fields and two flags. Int and boolean
 * fields that are never set read as 0 and false, which cannot be told apart from real values.
 */
package com.sytador.monitor.dto.res;

public class TaskData{
    private  String SheetId;
    private String SheetName;
    private String SheetCateName;
    private String RecevieName;
    private String CreateTime;
    private String CompleteTime;
    /**
     * SheetLevel and SheetLevelName are set separately, so nothing here keeps the number and its
     * text matching.
     */
    private int SheetLevel;
    private String SheetLevelName;
    private String PlanCompleteTime;
    /**
     * AccomplishRatio is an int, so a fractional ratio must be turned into a whole number before
     * setAccomplishRatio is called; this class does no scaling or range check.
     */
    private int AccomplishRatio;
    /**
     * Under JavaBeans naming, getIsReceive and getIsScan give properties named isReceive and
     * isScan, even though the setters' parameters are called receive and scan.
     */
    private boolean IsReceive;
    private boolean IsScan;

     public String getCreateTime() {
         return CreateTime;
     }

     public void setCreateTime(String createTime) {
         CreateTime = createTime;
     }

    public String getSheetId() {
        return SheetId;
    }

    public void setSheetId(String sheetId) {
        SheetId = sheetId;
    }

    public String getSheetName() {
        return SheetName;
    }

    public void setSheetName(String sheetName) {
        SheetName = sheetName;
    }

    public String getSheetCateName() {
        return SheetCateName;
    }

    public void setSheetCateName(String sheetCateName) {
        SheetCateName = sheetCateName;
    }

    public String getRecevieName() {
        return RecevieName;
    }

    public void setRecevieName(String recevieName) {
        RecevieName = recevieName;
    }

    public int getSheetLevel() {
        return SheetLevel;
    }

    public void setSheetLevel(int sheetLevel) {
        SheetLevel = sheetLevel;
    }

    public String getSheetLevelName() {
        return SheetLevelName;
    }

    public void setSheetLevelName(String sheetLevelName) {
        SheetLevelName = sheetLevelName;
    }

    public String getPlanCompleteTime() {
        return PlanCompleteTime;
    }

    public void setPlanCompleteTime(String planCompleteTime) {
        PlanCompleteTime = planCompleteTime;
    }

    public int getAccomplishRatio() {
        return AccomplishRatio;
    }

    public void setAccomplishRatio(int accomplishRatio) {
        AccomplishRatio = accomplishRatio;
    }

    public boolean getIsReceive() {
        return IsReceive;
    }

    public void setIsReceive(boolean receive) {
        IsReceive = receive;
    }

    public boolean getIsScan() {
        return IsScan;
    }

    public void setIsScan(boolean scan) {
        IsScan = scan;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }
}
