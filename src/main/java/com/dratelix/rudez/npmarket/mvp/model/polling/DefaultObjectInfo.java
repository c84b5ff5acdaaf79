/*
 * Holds the fields of one inspect object that a PollingDetail carries: its name, code, type,
 * category, area, address, managing department and QR code id. All of them are strings behind
 * plain getters and setters.
 */
package com.dratelix.rudez.npmarket.mvp.model.polling;

/**
 * Every field starts null and stays null until its setter runs; no setter checks or trims its
 * value.
 */
public class DefaultObjectInfo {
    /**
     * objectCategory
     */
    private String objectCategory;
    /**
     * addrDetail
     */
    private String addrDetail;
    /**
     * areaId
     */
    private String areaId;
    /**
     * areaName
     */
    private String areaName;
    /**
     * code
     */
    private String code;
    /**
     * id
     */
    private String id;
    /**
     * inspectObjectName
     */
    private String inspectObjectName;
    /**
     * inspectObjectTypeId
     */
    private String inspectObjectTypeId;
    /**
     * inspectObjectTypeName
     */
    private String inspectObjectTypeName;
    /**
     * manageDeptId
     */
    private String manageDeptId;
    /**
     * manageDeptName
     */
    private String manageDeptName;
    /**
     * Stored as a string; nothing here checks its format or links it to code or id.
     */
    private String qrcodeId;

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    /**
     * areaId and areaName are set independently; nothing keeps the name in step with the id.
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Ids are strings, so compare them with equals, not ==, and treat null as not yet set.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Stored as given, empty string included; the getter returns exactly this reference.
     */
    public void setInspectObjectName(String inspectObjectName) {
        this.inspectObjectName = inspectObjectName;
    }

    public String getInspectObjectName() {
        return inspectObjectName;
    }

    public void setInspectObjectTypeId(String inspectObjectTypeId) {
        this.inspectObjectTypeId = inspectObjectTypeId;
    }

    public String getInspectObjectTypeId() {
        return inspectObjectTypeId;
    }

    public void setInspectObjectTypeName(String inspectObjectTypeName) {
        this.inspectObjectTypeName = inspectObjectTypeName;
    }

    public String getInspectObjectTypeName() {
        return inspectObjectTypeName;
    }

    /**
     * As with the area pair, the department id and name are separate and can disagree if only one
     * is set.
     */
    public void setManageDeptId(String manageDeptId) {
        this.manageDeptId = manageDeptId;
    }

    public String getManageDeptId() {
        return manageDeptId;
    }

    public void setManageDeptName(String manageDeptName) {
        this.manageDeptName = manageDeptName;
    }

    public String getManageDeptName() {
        return manageDeptName;
    }


    public void setObjectCategory(String objectCategory) {
        this.objectCategory = objectCategory;
    }

    public String getObjectCategory() {
        return objectCategory;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

}
