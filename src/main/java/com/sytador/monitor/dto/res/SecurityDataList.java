/*
 * Response model for one row of an inspection list. It holds a string ID, name and score, the
 * creator's name, integer area and device IDs, the area name, a completion time and an integer
 * task type.
 */
package com.sytador.monitor.dto.res;

public class SecurityDataList {
    /**
     * 标识
     */
    private String Id;

    /**
     * 名称
     */
    private String Name;

    /**
     * 分数
     */
    private String Score;

    /**
     * 创建者姓名
     */
    private String CreaterName;

    /**
     * 区域标识
     */
    private int AreaId;

    /**
     * 区域名称
     */
    private String AreaName;

    /**
     * 设备标识
     */
    private int DeviceId;

    /**
     * 完成时间
     */
    private String CompleteTime;

    /**
     * TaskType is a primitive int, so an unset task type reads 0, and no codes are defined here.
     */
    private int TaskType;

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public String getAreaName() {
        return AreaName;
    }

    /**
     * Id is a String here, unlike the int Id in DataList and SecurityFoodList.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getId() {
        return Id;
    }

    public void setCreaterName(String CreaterName) {
        this.CreaterName = CreaterName;
    }

    public String getCreaterName() {
        return CreaterName;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    /**
     * Score is a String here, while SecurityFoodList and SecurityWrongList hold scores as doubles,
     * so numeric use needs parsing first.
     */
    public void setScore(String Score) {
        this.Score = Score;
    }

    public String getScore() {
        return Score;
    }

    public void setAreaId(int AreaId) {
        this.AreaId = AreaId;
    }

    public int getAreaId() {
        return AreaId;
    }

    /**
     * AreaId and DeviceId are primitive ints that read 0 when unset.
     */
    public void setDeviceId(int DeviceId) {
        this.DeviceId = DeviceId;
    }

    public int getDeviceId() {
        return DeviceId;
    }

    public void setCompleteTime(String CompleteTime) {
        this.CompleteTime = CompleteTime;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public int getTaskType() {
        return TaskType;
    }

    public void setTaskType(int taskType) {
        TaskType = taskType;
    }
}
