/*
 * Top of the request tree: one inspection point with its description, attachment ids and the
 * objects checked at it. Each of those objects nests standards, and each standard nests items.
 */
package com.dratelix.rudez.npmarket.mvp.model.pollingpost;

import java.util.List;

public class RecordPointRequests {

    /**
     * Attachment string for the point as a whole, separate from the per-item fileIds in
     * RecordItemRequests.
     */
    private String fileIds;
    private String inspectCheckDesc;
    private String inspectPointId;
    private String inspectPointName;
    private List<RecordObjectRequests> recordObjectRequests;


    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setInspectCheckDesc(String inspectCheckDesc) {
        this.inspectCheckDesc = inspectCheckDesc;
    }

    public String getInspectCheckDesc() {
        return inspectCheckDesc;
    }

    public void setInspectPointId(String inspectPointId) {
        this.inspectPointId = inspectPointId;
    }

    public String getInspectPointId() {
        return inspectPointId;
    }

    public void setInspectPointName(String inspectPointName) {
        this.inspectPointName = inspectPointName;
    }

    public String getInspectPointName() {
        return inspectPointName;
    }

    /**
     * The list is kept by reference and is null until set, so code walking the tree must check for
     * null before iterating.
     */
    public void setRecordObjectRequests(List<RecordObjectRequests> recordObjectRequests) {
        this.recordObjectRequests = recordObjectRequests;
    }

    public List<RecordObjectRequests> getRecordObjectRequests() {
        return recordObjectRequests;
    }
}
