/*
 * Carries one record as six text fields with getters and setters: creator name, type name, start
 * and end time, remark and image. No value is parsed, split or checked here, so callers handle
 * null and the time formats themselves.
 */
package com.sytador.monitor.dto.res;

/**
 * 离岗记录 (/Departure/GetLogList); Image holds paths joined with "|"
 */
public class DepartureLogResult {
    private String CreaterName;
    private String TypeName;
    private String StartTime;
    private String EndTime;
    private String Remark;
    /**
     * Splitting this into separate paths is left to the caller, for example MiscUtil.strToList
     * with "|".
     */
    private String Image;

    public String getCreaterName() {
        return CreaterName;
    }

    public void setCreaterName(String CreaterName) {
        this.CreaterName = CreaterName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

}
