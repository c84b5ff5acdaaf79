/*
 * Holds one record's int Id, Name, creator name and creation time as plain fields with getters and
 * setters; no value is checked or converted.
 */
package com.sytador.monitor.dto.res;

/**
 * 值班签到记录 (GetWorkDetail DepartureSign)
 */
public class AttendanceDutyList {
    private int Id;
    private String Name;
    private String CreaterName;
    /**
     * CreateTime stays as text; nothing here parses it.
     */
    private String CreateTime;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCreaterName() {
        return CreaterName;
    }

    public void setCreaterName(String CreaterName) {
        this.CreaterName = CreaterName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

}
