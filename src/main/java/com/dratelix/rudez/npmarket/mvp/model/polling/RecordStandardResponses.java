/*
 * Holds one inspection standard with its item results, a temporary-add flag, a category and a
 * selected mark.
 */
package com.dratelix.rudez.npmarket.mvp.model.polling;

import java.util.List;

/**
 检查项标准
 */
public class RecordStandardResponses {
    /**
     * inspectStandardId
     */
    private String inspectStandardId;
    /**
     * inspectStandardName
     */
    private String inspectStandardName;
    /**
     * recordItemResponses
     */
    private  List<RecordItemResponses> recordItemResponses;
    /**
     * tempAddFlag
     */
    private Boolean tempAddFlag;
    private String standardCategory;

    /**
     * Package-private Boolean, null until setSelected runs; unboxing it in a condition before then
     * throws, so check for null.
     */
    Boolean selected;
    public void setInspectStandardId(String inspectStandardId) {
        this.inspectStandardId = inspectStandardId;
    }
    public Boolean getSelected() {
        return selected;
    }
    public void setSelected(Boolean selected) {
        this.selected = selected;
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
     * Stores the given list itself; InspectRecordObjectList holds these standards, and each
     * standard holds these RecordItemResponses.
     */
    public void setRecordItemResponses(List<RecordItemResponses> recordItemResponses) {
        this.recordItemResponses = recordItemResponses;
    }
    public List<RecordItemResponses> getRecordItemResponses() {
        return recordItemResponses;
    }
    /**
     * Also boxed: null, TRUE and FALSE are three distinct states.
     */
    public void setTempAddFlag(Boolean tempAddFlag) {
        this.tempAddFlag = tempAddFlag;
    }
    public Boolean getTempAddFlag() {
        return tempAddFlag;
    }

    public String getStandardCategory() {
        return standardCategory;
    }

    /**
     * A free string; no allowed values are checked here.
     */
    public void setStandardCategory(String standardCategory) {
        this.standardCategory = standardCategory;
    }
}
