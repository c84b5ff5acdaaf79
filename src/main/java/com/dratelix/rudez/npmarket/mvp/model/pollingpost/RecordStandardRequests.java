/*
 * Models one standard inside an object's request and holds the item results recorded against it.
 * standardCategory and tempAddFlag use the same names as in InspectStandards.
 */
package com.dratelix.rudez.npmarket.mvp.model.pollingpost;

import java.util.List;

public class RecordStandardRequests {

    /**
     * No equals or hashCode is defined. Unlike InspectStandards, two instances with the same id
     * are different entries in collections, because they compare by identity.
     */
    private String inspectStandardId;
    private String inspectStandardName;
    private List<RecordItemRequests> recordItemRequests;    //巡检项
    private String standardCategory;
    /**
     * A Boolean wrapper, so it is null until set and must be checked before unboxing.
     */
    private Boolean tempAddFlag;


    public void setInspectStandardId(String inspectStandardId) {
        this.inspectStandardId = inspectStandardId;
    }

    public String getInspectStandardId() {
        return inspectStandardId;
    }

    public void setInspectStandardName(String inspectStandardName) {
        this.inspectStandardName = inspectStandardName;
    }

    public String getInspectStandardName() {
        return inspectStandardName;
    }

    /**
     * Keeps the given list reference as is, with no copy and no null check.
     */
    public void setRecordItemRequests(List<RecordItemRequests> recordItemRequests) {
        this.recordItemRequests = recordItemRequests;
    }

    public List<RecordItemRequests> getRecordItemRequests() {
        return recordItemRequests;
    }

    public Boolean getTempAddFlag() {
        return tempAddFlag;
    }

    public void setTempAddFlag(Boolean tempAddFlag) {
        this.tempAddFlag = tempAddFlag;
    }

    public String getStandardCategory() {
        return standardCategory;
    }

    public void setStandardCategory(String standardCategory) {
        this.standardCategory = standardCategory;
    }
}
