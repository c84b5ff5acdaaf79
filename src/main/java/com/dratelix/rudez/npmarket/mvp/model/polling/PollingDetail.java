/*
 * Top of an inspection detail tree: one DefaultObjectInfo, one PointWithTaskInfo and a list of
 * InspectRecordObjectList. Each list entry holds RecordStandardResponses, and those hold
 * RecordItemResponses.
 */
package com.dratelix.rudez.npmarket.mvp.model.polling;

import java.util.List;

/**
 * Each part starts null and is set on its own, so a reader must null-check all three before
 * walking down the tree.
 */
public class PollingDetail {

    /**
     * defaultObjectInfo
     */
    private DefaultObjectInfo defaultObjectInfo;
    /**
     * inspectRecordObjectList
     */
    private  List<InspectRecordObjectList> inspectRecordObjectList;
    /**
     * pointWithTaskInfo
     */
    private PointWithTaskInfo pointWithTaskInfo;
    public void setDefaultObjectInfo(DefaultObjectInfo defaultObjectInfo) {
        this.defaultObjectInfo = defaultObjectInfo;
    }
    public DefaultObjectInfo getDefaultObjectInfo() {
        return defaultObjectInfo;
    }
    /**
     * Stores the given list reference, so later edits to that list show up here.
     */
    public void setInspectRecordObjectList(List<InspectRecordObjectList> inspectRecordObjectList) {
        this.inspectRecordObjectList = inspectRecordObjectList;
    }
    public List<InspectRecordObjectList> getInspectRecordObjectList() {
        return inspectRecordObjectList;
    }
    public void setPointWithTaskInfo(PointWithTaskInfo pointWithTaskInfo) {
        this.pointWithTaskInfo = pointWithTaskInfo;
    }
    public PointWithTaskInfo getPointWithTaskInfo() {
        return pointWithTaskInfo;
    }


}
