/*
 * Holds one inspection record's detail as a plain serializable bean. Each private field is written
 * and read only through its paired setter and getter, with no validation or defaults, so any field
 * left unset stays null.
 */
package com.sytador.monitor.dto.res;

import java.io.Serializable;
import java.util.List;

/**
 * ---------------------------------------------------
 * 巡检项目诶 点检记录详情 返回对象
 * ---------------------------------------------------
 */
public class SheetDetailDataResultDTO implements Serializable {
    /**
     * The fields start with capitals, but the accessors are get or set plus that name, so under
     * JavaBeans naming the properties are dataCode, dataId and so on. Code that binds by property
     * name must use those lowercase forms.
     */
    private String DataCode;
    private String DataId;
    private String DataName;
    private String ManagerCodeId;
    private String CateName;
    private String DepartmentName;
    private String Address;
    private String CompleteTime;
    private String CompleteUserName;
    private String StandardId;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through getImageList, and the getter hands out that same mutable list.
     */
    private List<String> ImageList;
    private String Remark;
    /**
     * Because the class is Serializable, Java serialization of an instance succeeds only if the
     * elements placed in DataStandardList and StandardList are serializable at run time as well;
     * otherwise it throws NotSerializableException.
     */
    private List<DataDefaultStandard> DataStandardList;
    /**
     * In this class's expressions the simple name StandardList means this field, which obscures
     * the same-named StandardList class of this package.
     */
    private List<DataOtherStandard> StandardList;

    public String getDataCode() {
        return DataCode;
    }

    public void setDataCode(String dataCode) {
        DataCode = dataCode;
    }

    public String getDataId() {
        return DataId;
    }

    public void setDataId(String dataId) {
        DataId = dataId;
    }

    public String getDataName() {
        return DataName;
    }

    public void setDataName(String dataName) {
        DataName = dataName;
    }

    public String getManagerCodeId() {
        return ManagerCodeId;
    }

    public void setManagerCodeId(String managerCodeId) {
        ManagerCodeId = managerCodeId;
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

    public String getStandardId() {
        return StandardId;
    }

    public void setStandardId(String standardId) {
        StandardId = standardId;
    }

    public String getCompleteUserName() {
        return CompleteUserName;
    }

    public void setCompleteUserName(String completeUserName) {
        CompleteUserName = completeUserName;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    public List<String> getImageList() {
        return ImageList;
    }

    public void setImageList(List<String> imageList) {
        ImageList = imageList;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public List<DataDefaultStandard> getDataStandardList() {
        return DataStandardList;
    }

    public void setDataStandardList(List<DataDefaultStandard> dataStandardList) {
        DataStandardList = dataStandardList;
    }

    public List<DataOtherStandard> getStandardList() {
        return StandardList;
    }

    public void setStandardList(List<DataOtherStandard> standardList) {
        StandardList = standardList;
    }
}
