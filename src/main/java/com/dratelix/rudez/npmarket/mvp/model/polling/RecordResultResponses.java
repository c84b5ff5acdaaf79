/*
 * Mutable bean holding a name/value pair and two flags, with a plain getter and setter per field.
 * It mirrors ResultResponses field for field.
 */
package com.dratelix.rudez.npmarket.mvp.model.polling;

/**
 * One result option of a recorded inspection item.
 */
public class RecordResultResponses {
    private String itemName;
    private String itemValue;
    /**
     * These are boxed Booleans and stay null when the server omits them, so test them with
     * Boolean.TRUE.equals rather than by unboxing.
     */
    private Boolean errorFlag;
    private Boolean dangerFlag;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public Boolean getErrorFlag() {
        return errorFlag;
    }

    public void setErrorFlag(Boolean errorFlag) {
        this.errorFlag = errorFlag;
    }

    public Boolean getDangerFlag() {
        return dangerFlag;
    }

    public void setDangerFlag(Boolean dangerFlag) {
        this.dangerFlag = dangerFlag;
    }
}
