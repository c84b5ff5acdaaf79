/*
 * Plain data holder for one product record with collection details: collect type and user, source,
 * sale category and the shop it belongs to. It has an empty constructor and one that takes every
 * field in declaration order. Every field is also public with a matching getter and setter, so
 * code can fill it either way. No field is validated or defaulted, so any value left unset stays
 * null.
 */
package com.dratelix.rudez.npmarket.sqlite.entity;

public class IProductTable {

    /**
     * A boxed Long, so it stays null until a value is assigned, unlike id, which is a String.
     */
    public Long id_auto;
    public String collectType;
    public String collectUserId;
    public String id;
    public String infoFrom;
    public String saleCategory;
    public String shopId;
    public String shopName;

    /**
     * Arguments follow the field order exactly. With seven Strings in a row, swapping two of them
     * compiles without complaint.
     */
    public IProductTable(Long id_auto, String collectType, String collectUserId, String id, String infoFrom, String saleCategory, String shopId, String shopName) {
        this.id_auto = id_auto;
        this.collectType = collectType;
        this.collectUserId = collectUserId;
        this.id = id;
        this.infoFrom = infoFrom;
        this.saleCategory = saleCategory;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    /**
     * Leaves every field null, for code that fills the object through its setters.
     */
    public IProductTable() {
    }

    public Long getId_auto() {
        return this.id_auto;
    }

    public void setId_auto(Long id_auto) {
        this.id_auto = id_auto;
    }

    public String getCollectType() {
        return this.collectType;
    }

    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    public String getCollectUserId() {
        return this.collectUserId;
    }

    public void setCollectUserId(String collectUserId) {
        this.collectUserId = collectUserId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfoFrom() {
        return this.infoFrom;
    }

    public void setInfoFrom(String infoFrom) {
        this.infoFrom = infoFrom;
    }

    public String getSaleCategory() {
        return this.saleCategory;
    }

    public void setSaleCategory(String saleCategory) {
        this.saleCategory = saleCategory;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return this.shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
