package com.dratelix.rudez.npmarket.mvp.model.polling;

import java.util.List;

/**
 * Despite the name, one instance is a single inspected object with its standards. PollingDetail
 * holds a list of these.
 */
public class InspectRecordObjectList {
    /**
     * inspectObjectId
     */
    private String inspectObjectId;
    /**
     * inspectObjectName
     */
    private String inspectObjectName;
    /**
     * inspectObjectType
     */
    private String inspectObjectType;
    /**
     * recordStandardResponses
     */
    private  List<RecordStandardResponses> recordStandardResponses;
    public void setInspectObjectId(String inspectObjectId) {
        this.inspectObjectId = inspectObjectId;
    }
    public String getInspectObjectId() {
        return inspectObjectId;
    }
    public void setInspectObjectName(String inspectObjectName) {
        this.inspectObjectName = inspectObjectName;
    }
    public String getInspectObjectName() {
        return inspectObjectName;
    }
    public void setInspectObjectType(String inspectObjectType) {
        this.inspectObjectType = inspectObjectType;
    }
    public String getInspectObjectType() {
        return inspectObjectType;
    }
    /**
     * Stores the given list itself, so later changes by the caller show through the getter.
     */
    public void setRecordStandardResponses(List<RecordStandardResponses> recordStandardResponses) {
        this.recordStandardResponses = recordStandardResponses;
    }
    public List<RecordStandardResponses> getRecordStandardResponses() {
        return recordStandardResponses;
    }
}
