/*
 * Response model for one step in a work order's history. It holds the operation identifier, the
 * node name, completion, node and planned times, duration, the handler's name and phone, a
 * signature, comment text, and attachment and image lists. CommentList holds further Node objects,
 * so comments reuse these same fields and can carry comments of their own. Code that walks them
 * must stop on null or empty lists.
 */
package com.sytador.monitor.dto.res;

import java.util.List;

public class Node {
    /**
     * 工单操作标识
     */
    private String HistoryId;

    /**
     * 节点名称
     */
    private String ActionName;

    /**
     * 完成时间
     */
    private String CompleteTime;

    /**
     * 耗时
     */
    private String Duration;

    /**
     * 节点时间
     */
    private String NodeTime;

    /**
     * 计划完成时间
     */
    private String PlanComplteTime;

    /**
     * 处理人
     */
    private String UserName;

    /**
     * 附件
     */
    private List<String> AttachmentList;

    /**
     * 签名
     */
    private String Sign;

    /**
     * 描述
     */
    private String Comment;

    /**
     * 图片
     */
    private List<String> ImageList;
    /**
     * 描述
     */
    private List<Node> CommentList;

    /**
    *处理人电话
    *
    */
    private String UserPhone;

    /**
     * Comment is a single text, while CommentList below holds whole Node entries.
     */
    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    /**
     * Returns the stored list or null, so callers iterating it must check for null first.
     */
    public List<Node> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<Node> commentList) {
        CommentList = commentList;
    }

    public List<String> getImageList() {
        return ImageList;
    }

    public void setImageList(List<String> imageList) {
        ImageList = imageList;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public String getHistoryId() {
        return HistoryId;
    }

    public void setHistoryId(String historyId) {
        HistoryId = historyId;
    }

    public String getActionName() {
        return ActionName;
    }

    public void setActionName(String actionName) {
        ActionName = actionName;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    /**
     * Duration is a string as received, and no arithmetic is done on it here.
     */
    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getNodeTime() {
        return NodeTime;
    }

    public void setNodeTime(String nodeTime) {
        NodeTime = nodeTime;
    }

    /**
     * The accessors follow the field's PlanComplteTime spelling, so callers must use that exact
     * name.
     */
    public String getPlanComplteTime() {
        return PlanComplteTime;
    }

    public void setPlanComplteTime(String planComplteTime) {
        PlanComplteTime = planComplteTime;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Attachments and images are plain string lists, returned as the stored references or null
     * when unset.
     */
    public List<String> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<String> attachmentList) {
        AttachmentList = attachmentList;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

}
