/*
 * Describes one inspection object: where it is (addrDetail, area), its type, its managing
 * department, its qrcodeId and the standards that apply to it. It is the top of the template tree:
 * each object holds InspectStandards, and each standard holds InspectItems. Apart from the
 * standards list, every field is a String. Nothing is validated, so any field may be null or
 * empty.
 */
package com.dratelix.rudez.npmarket.mvp.model.pollingtem;

import java.util.List;

/**
 * 巡检对象
 */
public class InspectObjectList {

    private String addrDetail;
    private String areaId;
    private String areaName;
    private String code;
    /**
     * id and code are separate strings. Nothing here ties either of them to the inspectObjectId
     * used in RecordObjectRequests.
     */
    private String id;
    private String inspectObjectName;
    private String inspectObjectTypeId;
    private String inspectObjectTypeName;
    /**
     * Null until set and stored by reference, so a caller that edits the returned list also edits
     * this object's standards.
     */
    private List<InspectStandards> inspectStandards;
    private String manageDeptId;
    private String manageDeptName;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String objectCategory;
    private String qrcodeId;

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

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

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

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

    public void setInspectStandards(List<InspectStandards> inspectStandards) {
        this.inspectStandards = inspectStandards;
    }

    public List<InspectStandards> getInspectStandards() {
        return inspectStandards;
    }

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
