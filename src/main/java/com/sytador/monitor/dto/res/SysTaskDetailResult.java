/*
 * Holds a task's detail, including its sheet fields, assignees and SheetDetailDataDTO rows, as a
 * bean filled through setters and read through getters. Most wrapper-typed fields return null
 * until set, but getState turns a missing State into 0. Callers therefore see 0 both when State is
 * unset and when it was set to 0.
 */
package com.sytador.monitor.dto.res;

import java.util.List;

/**
 * ---------------------------------------------------
 * 项目 查询项目详情 返回对象
 * ---------------------------------------------------
 */
public class SysTaskDetailResult {

    private String SheetId;
    private String SheetName;
    private String SheetCateName;
    /**
     * SheetLevel, ReceviceType and RelateId are Integer, so their getters can return null;
     * assigning one to an int without a null check throws NullPointerException on unboxing.
     */
    private Integer SheetLevel;
    private String SheetLevelName;
    private Integer ReceviceType;
    /**
     * The array is stored and returned as the same object, so a caller that changes an element
     * through getUserIdList changes this result too.
     */
    private Integer[] UserIdList;
    /**
     * UserNameList is one String while UserIdList is an array, and nothing here keeps the two in
     * step.
     */
    private String UserNameList;
    private String AreaNameList;
    private String CompleteTime;
    private String CreateTime;
    private String PlanCompleteTime;
    /**
     * State is an Integer and can hold null, but setState accepts only an int, so once set through
     * the setter it is never null again.
     */
    private Integer State;
    private String StateName;
    private String Description;
    private boolean IsReceive;
    private boolean IsScan;
    private Integer RelateId;
    private List<SheetDetailDataDTO> DataList;


    public void setSheetId(String SheetId) {
         this.SheetId = SheetId;
     }
     public String getSheetId() {
         return this.SheetId;
     }

    public void setSheetName(String SheetName) {
        this.SheetName = SheetName;
    }
    public String getSheetName() {
        return this.SheetName;
    }

    public void setSheetLevel(Integer SheetLevel) {
        this.SheetLevel = SheetLevel;
    }
    public Integer getSheetLevel() {
        return this.SheetLevel;
    }

    public void setReceviceType(Integer ReceviceType) {
        this.ReceviceType = ReceviceType;
    }
    public Integer getReceviceType() {
        return this.ReceviceType;
    }

    public void setRelateId(Integer RelateId) {
        this.RelateId = RelateId;
    }
    public Integer getRelateId() {
        return this.RelateId;
    }

    public void setSheetLevelName(String SheetLevelName) {
         this.SheetLevelName = SheetLevelName;
     }
     public String getSheetLevelName() {
         return this.SheetLevelName;
     }

    public void setUserNameList(String UserNameList) {
        this.UserNameList = UserNameList;
    }
    public String getUserNameList() {
        return this.UserNameList;
    }

    public void setAreaNameList(String AreaNameList) {
         this.AreaNameList = AreaNameList;
     }
     public String getAreaNameList() {
         return this.AreaNameList;
     }

    public void setPlanCompleteTime(String PlanCompleteTime) {
         this.PlanCompleteTime = PlanCompleteTime;
     }
     public String getPlanCompleteTime() {
         return this.PlanCompleteTime;
     }

    public void setCompleteTime(String CompleteTime) {
        this.CompleteTime = CompleteTime;
    }
    public String getCompleteTime() {
        return this.CompleteTime;
    }

    public void setState(int State) {
         this.State = State;
     }
     /**
      * Maps a null State to 0 and otherwise unboxes it, so getState never throws. For example, a
      * fresh instance returns 0, and after setState(3) it returns 3.
      */
     public int getState() {
         return this.State == null ? 0 : this.State;
     }

    public void setStateName(String StateName) {
         this.StateName = StateName;
     }
     public String getStateName() {
         return this.StateName;
     }

    public void setDescription(String Description) {
         this.Description = Description;
     }
     public String getDescription() {
         return this.Description;
     }

    public void setIsReceive(boolean IsReceive) {
         this.IsReceive = IsReceive;
     }
     /**
      * Under JavaBeans naming, getIsReceive and setIsReceive form a property named isReceive, and
      * getIsScan with setIsScan form one named isScan.
      */
     public boolean getIsReceive() {
         return this.IsReceive;
     }

    public void setIsScan(boolean IsScan) {
         this.IsScan = IsScan;
     }
     public boolean getIsScan() {
         return this.IsScan;
     }

    public void setDataList(List<SheetDetailDataDTO> DataList) {
         this.DataList = DataList;
     }
     public List<SheetDetailDataDTO> getDataList() {
         return this.DataList;
     }

    public String getSheetCateName() {
        return SheetCateName;
    }

    public void setSheetCateName(String sheetCateName) {
        SheetCateName = sheetCateName;
    }

    public Integer[] getUserIdList() {
        return UserIdList;
    }

    public void setUserIdList(Integer[] userIdList) {
        UserIdList = userIdList;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
