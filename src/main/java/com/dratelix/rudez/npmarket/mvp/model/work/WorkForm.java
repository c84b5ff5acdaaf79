/*
 * A bean holding the four string values that make up a work order submission: area, form id, form
 * type and urgency. Nothing is checked or converted here, so any string, or null, is passed on as
 * set.
 */
package com.dratelix.rudez.npmarket.mvp.model.work;

/**
 * 功能：提交工单
 */
public class WorkForm {
    private String areaId;//区域id
    private String ticketObjectId;//表单id
    private String ticketObjectType;//表单类型
    /**
     * Urgency is kept as free text rather than a number or enum, so the caller must supply a value
     * the receiver accepts.
     */
    private String  urgency;//紧急程度

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getTicketObjectId() {
        return ticketObjectId;
    }

    public void setTicketObjectId(String ticketObjectId) {
        this.ticketObjectId = ticketObjectId;
    }

    public String getTicketObjectType() {
        return ticketObjectType;
    }

    public void setTicketObjectType(String ticketObjectType) {
        this.ticketObjectType = ticketObjectType;
    }

    public String getUrgency() {
        return urgency;
    }

    public void setUrgency(String urgency) {
        this.urgency = urgency;
    }
}
