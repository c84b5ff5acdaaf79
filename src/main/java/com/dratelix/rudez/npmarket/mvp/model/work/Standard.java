/*
 * Bean for one standard item: its identifying ids, a remark, a choose flag and four lists about
 * photos. fileIds and picIds hold id strings, picPaths holds path strings, and fileDTOS holds
 * Files objects that carry both an id and a path. Nothing here keeps these lists in step, so
 * whoever fills one list has to update the others.
 */
package com.dratelix.rudez.npmarket.mvp.model.work;

import com.dratelix.rudez.npmarket.mvp.model.polling.Files;

import java.util.List;

/**
 * One standard item of a work order. choose marks a ticked item; fileIds, picIds and picPaths
 * hold the uploaded photos' ids and paths next to fileDTOS.
 */
public class Standard {
    private String id;
    private String name;
    private String remark;
    private String ticketType;
    /**
     * standardId and ticketStandardItemId are separate keys; WorkItem has a field with the same
     * name, ticketStandardItemId.
     */
    private String standardId;
    private String ticketStandardItemId;
    /**
     * This is a boxed Boolean, so an item never marked reads null;
     * Boolean.TRUE.equals(getChoose()) treats that null as unticked.
     */
    private Boolean choose;
    private List<String> fileIds;
    /**
     * fileDTOS is used exactly as spelled, so renaming it changes any JSON key derived from the
     * field name.
     */
    private List<Files> fileDTOS;
    private List<String> picPaths;
    private List<String> picIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getTicketStandardItemId() {
        return ticketStandardItemId;
    }

    public void setTicketStandardItemId(String ticketStandardItemId) {
        this.ticketStandardItemId = ticketStandardItemId;
    }

    public Boolean getChoose() {
        return choose;
    }

    public void setChoose(Boolean choose) {
        this.choose = choose;
    }

    /**
     * The list getters return the stored lists themselves, so adding to a returned list changes
     * this bean.
     */
    public List<String> getFileIds() {
        return fileIds;
    }

    public void setFileIds(List<String> fileIds) {
        this.fileIds = fileIds;
    }

    public List<Files> getFileDTOS() {
        return fileDTOS;
    }

    public void setFileDTOS(List<Files> fileDTOS) {
        this.fileDTOS = fileDTOS;
    }

    public List<String> getPicPaths() {
        return picPaths;
    }

    public void setPicPaths(List<String> picPaths) {
        this.picPaths = picPaths;
    }

    public List<String> getPicIds() {
        return picIds;
    }

    public void setPicIds(List<String> picIds) {
        this.picIds = picIds;
    }
}
