/*
 * Pairs a numeric DataId and TaskType with four text fields in a serializable bean. Each field is
 * reached only through its getter and setter, and nothing is checked on the way in.
 */
package com.sytador.monitor.dto.res;

import java.io.Serializable;

public class SysDataResult  implements Serializable {
    /**
     * DataId is an int here, while SheetDetailDataResultDTO keeps its DataId as a String, so
     * mapping between the two needs a conversion.
     */
    private int DataId;
    private String DataName;
    private String DataCode;
    private String AreaName;
    private String AreaAddress;
    private int TaskType;

    public int getDataId() {
        return DataId;
    }

    public void setDataId(int dataId) {
        DataId = dataId;
    }

    public String getDataName() {
        return DataName;
    }

    public void setDataName(String dataName) {
        DataName = dataName;
    }

    public String getDataCode() {
        return DataCode;
    }

    public void setDataCode(String dataCode) {
        DataCode = dataCode;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getAreaAddress() {
        return AreaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        AreaAddress = areaAddress;
    }

    public int getTaskType() {
        return TaskType;
    }

    public void setTaskType(int taskType) {
        TaskType = taskType;
    }
}
