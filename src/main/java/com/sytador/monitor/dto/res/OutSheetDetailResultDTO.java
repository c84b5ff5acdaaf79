/*
 * Serializable response model for an asset's detail sheet. It holds the asset name and code, the
 * management code identifier, category and department names, the monitoring point location, and a
 * list of History records with the raw data.
 */
package com.sytador.monitor.dto.res;

import java.io.Serializable;
import java.util.List;

public class OutSheetDetailResultDTO implements Serializable {
    /**
     * 资产名称
     */
    private String DataName;

    private String ManagerCodeId;//管理编码标识

    /**
     * 资产编码
     */
    private String DataCode;

    /**
     * 分类名称
     */
    private String CateName;

    /**
     * 部门名称
     */
    private String DepartmentName;

    private String Address;//监测点位置

    /**
     * When this object is serialized with Java serialization, each History element is written too,
     * so History must be serializable for that to succeed.
     */
    private List<History> HistoryList;//原始数据

    /**
     * The management code identifier is kept as a String.
     */
    public String getManagerCodeId() {
        return ManagerCodeId;
    }

    public void setManagerCodeId(String managerCodeId) {
        ManagerCodeId = managerCodeId;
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

    public String getCateName() {
        return CateName;
    }

    public void setCateName(String cateName) {
        CateName = cateName;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Returns the stored list reference, which is null if never set, so callers must check it
     * before iterating.
     */
    public List<History> getHistoryList() {
        return HistoryList;
    }

    public void setHistoryList(List<History> historyList) {
        HistoryList = historyList;
    }
}
