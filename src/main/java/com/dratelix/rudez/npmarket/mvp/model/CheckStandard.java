/*
 * Holds a check item, its id and its check type id, exposed only through plain getters and
 * setters.
 */
package com.dratelix.rudez.npmarket.mvp.model;

public class CheckStandard {
    /**
     * These fields are package-private, so code outside this package must go through the
     * accessors.
     */
    String checkItem;
    String id;
    String checkTypeId;

    public String getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(String checkItem) {
        this.checkItem = checkItem;
    }

    public String getCheckTypeId() {
        return checkTypeId;
    }

    public void setCheckTypeId(String checkTypeId) {
        this.checkTypeId = checkTypeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
