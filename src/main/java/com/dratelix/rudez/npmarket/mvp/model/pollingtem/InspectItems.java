/*
 * Models one inspection item under InspectStandards. It holds the item's definition: its code,
 * name, parent and owning standard id. It also holds slots for the result entered against it:
 * result values, an error flag with description and dangerId, and attachments. It nests
 * ResultResponses and Files lists and has no logic. It has no equals or hashCode, so list lookups
 * such as contains or remove match only the same instance.
 */
package com.dratelix.rudez.npmarket.mvp.model.pollingtem;

import com.dratelix.rudez.npmarket.mvp.model.polling.Files;

import java.util.List;

/**
 * 巡检项
 */
public class InspectItems {

    private Boolean textFlag;
    private String itemResultName;
    /**
     * Two result-value fields exist, itemResultValue and inspectResultValue, and no code links
     * them. Setting one leaves the other unchanged.
     */
    private String itemResultValue; //巡检项结果值
    private String inspectResultValue;
    /**
     * Like the other Boolean fields here, it is null until set, and auto-unboxing a null throws
     * NullPointerException.
     */
    private Boolean errorValueFlag;
    private String dangerId;
    private String errorDesc;
    /**
     * Attachments are held in several forms: fileIds as one string, files as a list of Files, and
     * picPaths and picIds as string lists. Nothing here keeps them in step, so a caller that
     * updates one must also update any others it relies on.
     */
    private String fileIds;
    private List<Files> files;
    private List<String> picPaths;  //图片路径集合
    private List<String> picIds;
    private String funCode;
    private String id;
    private Boolean imageFlag;
    private String inspectItemCode;
    private String inspectItemName;
    private String inspectResultId;
    private String inspectResultName;
    /**
     * Holds the owning standard's id as a plain value. InspectStandards.getInspectItems gives the
     * reverse direction, and the two are not checked against each other.
     */
    private String inspectStandardId;
    private String parentItemId;
    /**
     * Each list field is null until its setter runs, and every setter stores the caller's
     * reference without copying.
     */
    private List<ResultResponses> resultResponses;

    public Boolean getTextFlag() {
        return textFlag;
    }

    public void setTextFlag(Boolean textFlag) {
        this.textFlag = textFlag;
    }

    public String getItemResultName() {
        return itemResultName;
    }

    public void setItemResultName(String itemResultName) {
        this.itemResultName = itemResultName;
    }

    public String getItemResultValue() {
        return itemResultValue;
    }

    public void setItemResultValue(String itemResultValue) {
        this.itemResultValue = itemResultValue;
    }

    public String getInspectResultValue() {
        return inspectResultValue;
    }

    public void setInspectResultValue(String inspectResultValue) {
        this.inspectResultValue = inspectResultValue;
    }

    public Boolean getErrorValueFlag() {
        return errorValueFlag;
    }

    public void setErrorValueFlag(Boolean errorValueFlag) {
        this.errorValueFlag = errorValueFlag;
    }

    public String getDangerId() {
        return dangerId;
    }

    public void setDangerId(String dangerId) {
        this.dangerId = dangerId;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }


    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public List<Files> getFiles() {
        return files;
    }

    public void setFiles(List<Files> files) {
        this.files = files;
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

    public void setFunCode(String funCode) {
        this.funCode = funCode;
    }

    public String getFunCode() {
        return funCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setImageFlag(Boolean imageFlag) {
        this.imageFlag = imageFlag;
    }

    public Boolean getImageFlag() {
        return imageFlag;
    }

    public void setInspectItemCode(String inspectItemCode) {
        this.inspectItemCode = inspectItemCode;
    }

    public String getInspectItemCode() {
        return inspectItemCode;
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

    public void setInspectResultName(String inspectResultName) {
        this.inspectResultName = inspectResultName;
    }

    public String getInspectResultName() {
        return inspectResultName;
    }

    public void setInspectStandardId(String inspectStandardId) {
        this.inspectStandardId = inspectStandardId;
    }

    public String getInspectStandardId() {
        return inspectStandardId;
    }

    public void setParentItemId(String parentItemId) {
        this.parentItemId = parentItemId;
    }

    public String getParentItemId() {
        return parentItemId;
    }

    public void setResultResponses(List<ResultResponses> resultResponses) {
        this.resultResponses = resultResponses;
    }

    public List<ResultResponses> getResultResponses() {
        return resultResponses;
    }

}
