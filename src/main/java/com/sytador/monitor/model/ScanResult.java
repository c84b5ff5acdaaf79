/*
 * Carries the fields returned for a scanned code as a plain bean: each of the seven private fields
 * has one getter and one setter, with no validation or defaults. Unset strings read back as null.
 * The getter and setter names are camelCase while the fields start with a capital letter, so any
 * tool that maps by accessors sees names such as managerCodeId.
 */
package com.sytador.monitor.model;

/**
 * 扫码返回结果
 */
public class ScanResult {

    private String ManagerCodeId;
    private String Name;
    private String DepartmentName;
    private String CateName;
    private String AreaName;
    /**
     * A primitive int, so a result that never sets it reads back as 0 rather than null.
     */
    private int Type;
    private String CategoryId;


    public String getManagerCodeId() {
        return ManagerCodeId;
    }

    public void setManagerCodeId(String ManagerCodeId) {
        this.ManagerCodeId = ManagerCodeId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public String getCateName() {
        return CateName;
    }

    public void setCateName(String CateName) {
        this.CateName = CateName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String AreaName) {
        this.AreaName = AreaName;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }
}
