/*
 * Request bean with setters only. The setters fill the action, the attachments, a remark, a score,
 * and the ticket, target and user-task ids.
 */
package com.dratelix.rudez.npmarket.mvp.model.work;

/**
 * 功能：处理工单
 */
public class WorkHandle {
    private String action;//操作
    private String[] fileIds;//附件
    private String remark;//备注
    /**
     * This is a primitive int, so a score that is never set stays 0 rather than being absent.
     */
    private int score;//评分
    private String ticketId;//工单id
    private String targetId;//转单对象
    private String userTaskId;//任务id

    public void setAction(String action) {
        this.action = action;
    }

    public void setFileIds(String[] fileIds) {
        this.fileIds = fileIds;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setUserTaskId(String userTaskId) {
        this.userTaskId = userTaskId;
    }
}
