/*
 * Plain data holder for one practitioner linked to a shop: name, phone, card number and type, plus
 * file path and id strings. Fields are public with matching getters and setters. The object can be
 * built empty or with every field in declaration order. Nothing here checks or formats the values,
 * so a phone or card number is kept exactly as given.
 */
package com.dratelix.rudez.npmarket.sqlite.entity;

//从业人员
public class WorkUserTable {

    public Long id_auto;
    public String id;
    public String shopId;
    public String name;
    public String phone;
    public String cardNo;
    public String cardType;
    /**
     * filePaths and fileIds are each a single String. This class neither splits nor joins them, so
     * how several entries are written is left to the code that sets them.
     */
    public String filePaths;
    public String fileIds;

    /**
     * Nine arguments, eight of them Strings in a row, so swapping the phone and the card number
     * would compile unnoticed.
     */
    public WorkUserTable(Long id_auto, String id, String shopId, String name, String phone, String cardNo, String cardType, String filePaths, String fileIds) {
        this.id_auto = id_auto;
        this.id = id;
        this.shopId = shopId;
        this.name = name;
        this.phone = phone;
        this.cardNo = cardNo;
        this.cardType = cardType;
        this.filePaths = filePaths;
        this.fileIds = fileIds;
    }

    public WorkUserTable() {
    }

    public Long getId_auto() {
        return this.id_auto;
    }

    public void setId_auto(Long id_auto) {
        this.id_auto = id_auto;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return this.cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getFilePaths() {
        return this.filePaths;
    }

    public void setFilePaths(String filePaths) {
        this.filePaths = filePaths;
    }

    public String getFileIds() {
        return this.fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }
}
