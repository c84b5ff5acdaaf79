/*
 * Holds one recorded item result as the leaf of the request tree, and sits in the item list of
 * RecordStandardRequests. It is a mutable bean with no logic, so every field starts null and keeps
 * whatever its setter last received. Most field names match InspectItems, but here the item key is
 * inspectItemId and the code is inspectCode, where InspectItems uses id and inspectItemCode.
 */
package com.dratelix.rudez.npmarket.mvp.model.pollingpost;

public class RecordItemRequests {

    /**
     * The three flags are Boolean wrappers, not boolean, so an unset flag is null rather than
     * false. Unboxing one in a condition such as if (getTextFlag()) throws NullPointerException
     * until its setter has run.
     */
    private Boolean textFlag;
    private String dangerId;
    private String errorDesc;
    private Boolean errorValueFlag;
    /**
     * Kept as a single String, unlike the list-typed picture fields in InspectItems, so splitting
     * or joining several ids is up to the caller.
     */
    private String fileIds;
    private String funCode;
    private Boolean imageFlag;
    private String inspectCode;
    private String inspectItemId;
    private String inspectItemName;
    private String inspectResultId;
    private String itemResultName;
    private String itemResultValue;
    /**
     * A plain id string: no reference to another item is held or checked here, so any nesting of
     * items exists only through these values.
     */
    private String parentItemId;

    public Boolean getTextFlag() {
        return textFlag;
    }

    public void setTextFlag(Boolean textFlag) {
        this.textFlag = textFlag;
    }

    public void setDangerId(String dangerId) {
        this.dangerId = dangerId;
    }
    public String getDangerId() {
        return dangerId;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorValueFlag(Boolean errorValueFlag) {
        this.errorValueFlag = errorValueFlag;
    }
    public Boolean getErrorValueFlag() {
        return errorValueFlag;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }
    public String getFileIds() {
        return fileIds;
    }

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }
    public String getFunCode() {
        return funCode;
    }

    public void setImageFlag(Boolean imageFlag) {
        this.imageFlag = imageFlag;
    }
    public Boolean getImageFlag() {
        return imageFlag;
    }

    public void setInspectCode(String inspectCode) {
        this.inspectCode = inspectCode;
    }
    public String getInspectCode() {
        return inspectCode;
    }

    public void setInspectItemId(String inspectItemId) {
        this.inspectItemId = inspectItemId;
    }
    public String getInspectItemId() {
        return inspectItemId;
    }

    public void setInspectItemName(String inspectItemName) {
        this.inspectItemName = inspectItemName;
    }
    public String getInspectItemName() {
        return inspectItemName;
    }

    public void setInspectResultId(String inspectResultId) {
        this.inspectResultId = inspectResultId;
    }
    public String getInspectResultId() {
        return inspectResultId;
    }

    public void setItemResultName(String itemResultName) {
        this.itemResultName = itemResultName;
    }
    public String getItemResultName() {
        return itemResultName;
    }

    public void setItemResultValue(String itemResultValue) {
        this.itemResultValue = itemResultValue;
    }
    public String getItemResultValue() {
        return itemResultValue;
    }

    public void setParentItemId(String parentItemId) {
        this.parentItemId = parentItemId;
    }
    public String getParentItemId() {
        return parentItemId;
    }

}
