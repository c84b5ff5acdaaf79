/*
 * Setter-only bean for one submitted item. Its fields match those of Standard, except fileIds,
 * which is an array here and a list there.
 */
package com.dratelix.rudez.npmarket.mvp.model.work;

/**
 * 功能：工单项（提交工单）
 */
public class WorkItem {
    private String id;
    /**
     * setFileIds stores the caller's array itself, not a copy.
     */
    private String[] fileIds;
    private String name;
    private String remark;
    private String ticketType;
    private String ticketStandardItemId;

    public void setId(String id) {
        this.id = id;
    }

    public void setFileIds(String[] fileIds) {
        this.fileIds = fileIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTicketStandardItemId(String ticketStandardItemId) {
        this.ticketStandardItemId = ticketStandardItemId;
    }
}
