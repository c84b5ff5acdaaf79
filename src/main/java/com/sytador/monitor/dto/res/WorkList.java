/*
 * Holds one row of eight text fields, with getters and setters and no conversion: Id, form name,
 * creator, completion type, completion time, planned completion time, creation time and number.
 */
package com.sytador.monitor.dto.res;

/**
 * 工单列表行 (/WF_WorkFlow/GetInstanceList)
 */
public class WorkList {
    /**
     * Id is text here, unlike the int Id in Schedule.
     */
    private String Id;
    private String FormName;
    private String CreaterName;
    /**
     * CompleteType is text, and no mapping of its values to labels is done here.
     */
    private String CompleteType;
    /**
     * The three time fields stay as unparsed text, so sorting or comparing them needs parsing,
     * such as MiscUtil's date helpers.
     */
    private String CompleteTime;
    private String PlanCompleteTime;
    private String CreateTime;
    private String Number;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String FormName) {
        this.FormName = FormName;
    }

    public String getCreaterName() {
        return CreaterName;
    }

    public void setCreaterName(String CreaterName) {
        this.CreaterName = CreaterName;
    }

    public String getCompleteType() {
        return CompleteType;
    }

    public void setCompleteType(String CompleteType) {
        this.CompleteType = CompleteType;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String CompleteTime) {
        this.CompleteTime = CompleteTime;
    }

    public String getPlanCompleteTime() {
        return PlanCompleteTime;
    }

    public void setPlanCompleteTime(String PlanCompleteTime) {
        this.PlanCompleteTime = PlanCompleteTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

}
