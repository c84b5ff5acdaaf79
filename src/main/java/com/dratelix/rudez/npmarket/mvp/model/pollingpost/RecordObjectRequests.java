/*
 * Describes one inspected object in the request tree and carries the standards recorded for it. It
 * sits between RecordPointRequests above and RecordStandardRequests below, and only stores values.
 */
package com.dratelix.rudez.npmarket.mvp.model.pollingpost;

import java.util.List;

public class RecordObjectRequests {

    private String inspectObjectId;
    private String inspectObjectName;
    private String inspectObjectType;
    private List<RecordStandardRequests> recordStandardRequests;    //巡检标准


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
     * Stores the caller's list reference without copying it. Later changes to that list, or to the
     * one returned by the getter, show up here, and a null argument stays null.
     */
    public void setRecordStandardRequests(List<RecordStandardRequests> recordStandardRequests) {
        this.recordStandardRequests = recordStandardRequests;
    }

    public List<RecordStandardRequests> getRecordStandardRequests() {
        return recordStandardRequests;
    }
}
