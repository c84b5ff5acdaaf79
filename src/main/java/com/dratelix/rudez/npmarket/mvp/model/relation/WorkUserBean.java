/*
 * Mutable bean for one employee record: contact details, an identity card number and type, and two
 * views of attached files. fileIds is an array of id strings with only a setter here. files holds
 * Files objects with an id and a path and has both accessors, so code reading a parsed record gets
 * the attachments through getFiles.
 */
package com.dratelix.rudez.npmarket.mvp.model.relation;

import com.dratelix.rudez.npmarket.mvp.model.polling.Files;

import java.util.List;

/**
 * One employee of a stall. It is read from basic-employee/list and sent in employeeList of
 * basic-employee/batchadd, where the field names are the JSON keys.
 */
public class WorkUserBean {
    private String id;
    private String shopId;
    private String phone;
    private String name;
    private String cardNo;
    private String cardType;
    /**
     * Stays null unless setFileIds is called; nothing in this class copies ids over from files.
     */
    private String[] fileIds;
    private List<Files> files;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Keeps the caller's array itself, so later edits to that array change this bean.
     */
    public void setFileIds(String[] fileIds) {
        this.fileIds = fileIds;
    }

    public List<Files> getFiles() {
        return files;
    }

    public void setFiles(List<Files> files) {
        this.files = files;
    }
}
