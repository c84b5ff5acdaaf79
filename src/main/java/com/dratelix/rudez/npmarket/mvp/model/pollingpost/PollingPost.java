/*
 * Request bean holding four task descriptors, a task type id and the list of point requests, each
 * read and written through plain accessors. recordPointRequests holds RecordPointRequests objects
 * from this same package. No field has a default, so anything not set stays null.
 */
package com.dratelix.rudez.npmarket.mvp.model.pollingpost;

import java.util.List;

/**
 * Body of inspect-record/add/result. It is turned into JSON through its getters; id is only set
 * for an official task.
 */
public class PollingPost {
    /**
     * Nothing but setId assigns this field, so it remains null until setId is called.
     */
    private String id;
    private String taskCategory;
    private String taskName;
    private String taskLevel;
    private String taskTypeId;
    private List<RecordPointRequests> recordPointRequests;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskCategory() {
        return taskCategory;
    }

    public void setTaskCategory(String taskCategory) {
        this.taskCategory = taskCategory;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskLevel() {
        return taskLevel;
    }

    public void setTaskLevel(String taskLevel) {
        this.taskLevel = taskLevel;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's later additions or removals change
     * what this bean holds.
     */
    public List<RecordPointRequests> getRecordPointRequests() {
        return recordPointRequests;
    }

    public void setRecordPointRequests(List<RecordPointRequests> recordPointRequests) {
        this.recordPointRequests = recordPointRequests;
    }
}
