/*
 * Response model for one asset entry: numeric record and data identifiers, asset code and name,
 * area identifier, monitoring point location, and completion time and type.
 */
package com.sytador.monitor.dto.res;

public class DataList {
    /**
     * 标识
     */
    private int Id;

    /**
     * 数据标识
     */
    private int DataId;

    /**
     * 资产编码
     */
    private String DataCode;

    /**
     * 资产名称
     */
    private String DataName;

    /**
     * 区域标识
     */
    private String AreaId;

    private String Address;//监测点位置

    /**
     * Completion time and type are kept as raw strings, and nothing here parses them.
     */
    private String CompleteTime;//完成时间

    private String CompleteType;//完成类型

    /**
     * Id and DataId are primitive ints, so an unset value reads as 0 rather than null.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return Id;
    }

    public void setDataId(int DataId) {
        this.DataId = DataId;
    }

    public int getDataId() {
        return DataId;
    }

    public void setDataCode(String DataCode) {
        this.DataCode = DataCode;
    }

    public String getDataCode() {
        return DataCode;
    }

    public void setDataName(String DataName) {
        this.DataName = DataName;
    }

    public String getDataName() {
        return DataName;
    }

    /**
     * AreaId is a String here, unlike the int AreaId in SecurityDataList, so values can't be
     * copied between the two without conversion.
     */
    public void setAreaId(String AreaId) {
        this.AreaId = AreaId;
    }

    public String getAreaId() {
        return AreaId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    public String getCompleteType() {
        return CompleteType;
    }

    public void setCompleteType(String completeType) {
        CompleteType = completeType;
    }
}
