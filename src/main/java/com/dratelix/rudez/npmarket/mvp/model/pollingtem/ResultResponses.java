/*
 * Mutable bean holding a name/value pair and two Boolean flags, with the same shape as
 * RecordResultResponses in the polling package.
 */
package com.dratelix.rudez.npmarket.mvp.model.pollingtem;

/**
 * One result option of an inspection item of a standard template.
 */
public class ResultResponses {
    private String itemName;
    private String itemValue;
    /**
     * These are boxed flags and are null when unset, so unboxing an unset flag throws
     * NullPointerException.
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
