/*
 * Describes one checked point of a task: its device and area details, who finished it and when,
 * its score and result, its attachments, and two lists of StandardList rows. Everything is set and
 * read through paired accessors with no derived values, so each field holds exactly what the
 * filling code put there.
 */
package com.sytador.monitor.dto.res;

import java.util.List;

public class SysTaskPointResult  {
    /**
     * Id, DataId, SysTaskDataId, Score and TaskTypeNum are ints and start at 0, so a point that
     * was never filled reports 0 for each of them rather than null.
     */
    private int Id;
    private int DataId;
    private String DataName;
    private String DataCode;
    private String DeviceType;
    private String DeviceDeptName;
    private String DeviceState;
    private String DataAreaName;
    private String DataAreaAddress;
    private String DeviceProducedDate;
    private String InstallDate;
    /**
     * SysTaskDataId is held as an int and TaskDataId as a String. They are separate fields with
     * separate setters, and nothing here keeps them equal.
     */
    private int SysTaskDataId;
    private int Score;
    private String DepartName;
    /**
     * TaskTypeNum and TaskType are set independently, so a number and its text can disagree unless
     * the filling code sets both.
     */
    private int TaskTypeNum;
    private String TaskType;
    private String CompleteTime;
    private String CreaterName;
    private String TaskName;
    private String Remark;
    private String TaskDataId;
    /**
     * Result is a String here, whereas StandardList rows keep their Result as an int, so moving a
     * value between them needs a conversion.
     */
    private String Result;
    private String TaskId;
    /**
     * The array is shared, not copied, on both set and get, so element changes made by any holder
     * are seen by all.
     */
    private String[] AttachmentList;
    /**
     * Inside this class, a bare StandardList in an expression names this field, because a variable
     * obscures a type of the same simple name; the element type is the StandardList class of this
     * package.
     */
    private List<StandardList> StandardList;
    /**
     * DefaultStandard has the same element type as StandardList but is a separate list with its
     * own setter, so filling one leaves the other null.
     */
    private  List<StandardList> DefaultStandard;

    public void setId(int Id) {
         this.Id = Id;
     }
     public int getId() {
         return this.Id;
     }

    public void setDataId(int DataId) {
         this.DataId = DataId;
     }
     public int getDataId() {
         return this.DataId;
     }

    public void setDataName(String DataName) {
         this.DataName = DataName;
     }
     public String getDataName() {
         return this.DataName;
     }

    public void setDataCode(String DataCode) {
         this.DataCode = DataCode;
     }
     public String getDataCode() {
         return this.DataCode;
     }

    public void setDeviceType(String DeviceType) {
         this.DeviceType = DeviceType;
     }
     public String getDeviceType() {
         return this.DeviceType;
     }

    public void setDeviceDeptName(String DeviceDeptName) {
         this.DeviceDeptName = DeviceDeptName;
     }
     public String getDeviceDeptName() {
         return this.DeviceDeptName;
     }

    public void setDeviceState(String DeviceState) {
         this.DeviceState = DeviceState;
     }
     public String getDeviceState() {
         return this.DeviceState;
     }

    public void setDataAreaName(String DataAreaName) {
         this.DataAreaName = DataAreaName;
     }
     public String getDataAreaName() {
         return this.DataAreaName;
     }

    public void setDataAreaAddress(String DataAreaAddress) {
         this.DataAreaAddress = DataAreaAddress;
     }
     public String getDataAreaAddress() {
         return this.DataAreaAddress;
     }

    public void setDeviceProducedDate(String DeviceProducedDate) {
         this.DeviceProducedDate = DeviceProducedDate;
     }
     public String getDeviceProducedDate() {
         return this.DeviceProducedDate;
     }

    public void setInstallDate(String InstallDate) {
         this.InstallDate = InstallDate;
     }
     public String getInstallDate() {
         return this.InstallDate;
     }

    public void setSysTaskDataId(int SysTaskDataId) {
         this.SysTaskDataId = SysTaskDataId;
     }
     public int getSysTaskDataId() {
         return this.SysTaskDataId;
     }

    public void setScore(int Score) {
         this.Score = Score;
     }
     public int getScore() {
         return this.Score;
     }

    public void setDepartName(String DepartName) {
         this.DepartName = DepartName;
     }
     public String getDepartName() {
         return this.DepartName;
     }

    public void setTaskTypeNum(int TaskTypeNum) {
         this.TaskTypeNum = TaskTypeNum;
     }
     public int getTaskTypeNum() {
         return this.TaskTypeNum;
     }

    public void setTaskType(String TaskType) {
         this.TaskType = TaskType;
     }
     public String getTaskType() {
         return this.TaskType;
     }

    public void setCompleteTime(String CompleteTime) {
         this.CompleteTime = CompleteTime;
     }
     public String getCompleteTime() {
         return this.CompleteTime;
     }

    public void setCreaterName(String CreaterName) {
         this.CreaterName = CreaterName;
     }
     public String getCreaterName() {
         return this.CreaterName;
     }

    public void setTaskName(String TaskName) {
         this.TaskName = TaskName;
     }
     public String getTaskName() {
         return this.TaskName;
     }

    public void setRemark(String Remark) {
         this.Remark = Remark;
     }
     public String getRemark() {
         return this.Remark;
     }

    public void setStandardList(List<StandardList> StandardList) {
         this.StandardList = StandardList;
     }
     public List<StandardList> getStandardList() {
         return this.StandardList;
     }

    public String getTaskDataId() {
        return TaskDataId;
    }

    public void setTaskDataId(String taskDataId) {
        TaskDataId = taskDataId;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String[] getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(String[] attachmentList) {
        AttachmentList = attachmentList;
    }

    public List<StandardList> getDefaultStandard() {
        return DefaultStandard;
    }

    public void setDefaultStandard(List<StandardList> defaultStandard) {
        DefaultStandard = defaultStandard;
    }
}
