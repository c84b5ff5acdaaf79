/*
 * Holds one inspect item's result: its ids and codes, the chosen result name and value, an error
 * flag and description, and nested result options. It also holds lists of album files, picture
 * paths and uploaded picture ids.
 */
package com.dratelix.rudez.npmarket.mvp.model.polling;

import com.yanzhenjie.album.AlbumFile;

import java.util.List;

/**
 * 巡检项响应
 */
public class RecordItemResponses {
     private String dangerId;
    /**
     * errorDesc
     */
    private String errorDesc;
    /**
     * errorValueFlag
     */
    private Boolean errorValueFlag;

    /**
     * files
     */
    private  List<Files> files;
    /**
     * funCode
     */
    private String funCode;
    /**
     * imageFlag
     */
    private Boolean imageFlag;
    /**
     * inspectCode
     */
    private String inspectCode;
    /**
     * inspectItemId
     */
    private String inspectItemId;
    /**
     * inspectItemName
     */
    private String inspectItemName;
    /**
     * inspectResultId
     */
    private String inspectResultId;
    /**
     * itemResultName
     */
    private String itemResultName;
    /**
     * itemResultValue
     */
    private String itemResultValue;
    /**
     * parentItemId
     */
    private String parentItemId;
    /**
     * recordResultResponses
     */
    private  List<RecordResultResponses> recordResultResponses;
    /**
     * textFlag
     */
    private Boolean textFlag;
    /**
     * AlbumFile is the Album library's type; this list is separate from files, and nothing here
     * converts one into the other.
     */
    private List<AlbumFile> albumFiles;//所拍摄图片

    /**
     * Held apart from albumFiles; setting one does not update the other.
     */
    private List<String> picPaths;
    private List<String > picIds;//所上传图片id
    /**
     * Not derived from picIds here: setting either one leaves the other unchanged, so the two can
     * disagree unless both are set.
     */
    private String fileIds;//所上传图片id （string）

    /**
     * Boxed Boolean: null until set, and unboxing it in a condition then throws
     * NullPointerException. The same holds for imageFlag and errorValueFlag.
     */
    public Boolean getTextFlag() {
        return textFlag;
    }

    public void setTextFlag(Boolean textFlag) {
        this.textFlag = textFlag;
    }

    /**
     * Returns the stored list itself, or null, never a copy; this holds for every list getter
     * here.
     */
    public List<AlbumFile> getAlbumFiles() {
        return albumFiles;
    }

    public void setAlbumFiles(List<AlbumFile> albumFiles) {
        this.albumFiles = albumFiles;
    }

    public List<String> getPicPaths() {
        return picPaths;
    }

    public List<String> getPicIds() {
        return picIds;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    /**
     * Stores the list reference as is; fileIds is not rebuilt from it.
     */
    public void setPicIds(List<String> picIds) {
        this.picIds = picIds;
    }

    public void setPicPaths(List<String> picPaths) {
        this.picPaths = picPaths;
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

    /**
     * Stored as given; nothing here ties it to errorDesc, so a description can exist while the
     * flag is false or null.
     */
    public void setErrorValueFlag(Boolean errorValueFlag) {
        this.errorValueFlag = errorValueFlag;
    }
    public Boolean getErrorValueFlag() {
        return errorValueFlag;
    }
    /**
     * files and albumFiles are separate lists of different types; this sets only files.
     */
    public void setFiles(List<Files> files) {
        this.files = files;
    }
    public List<Files> getFiles() {
        return files;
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
    /**
     * itemResultValue and itemResultName are set separately; nothing keeps them matched.
     */
    public void setItemResultValue(String itemResultValue) {
        this.itemResultValue = itemResultValue;
    }
    public String getItemResultValue() {
        return itemResultValue;
    }
    /**
     * A plain string; no lookup of the parent item happens here.
     */
    public void setParentItemId(String parentItemId) {
        this.parentItemId = parentItemId;
    }
    public String getParentItemId() {
        return parentItemId;
    }
    /**
     * Keeps the caller's list reference, so later edits made to that list show up here.
     */
    public void setRecordResultResponses(List<RecordResultResponses> recordResultResponses) {
        this.recordResultResponses = recordResultResponses;
    }
    public List<RecordResultResponses> getRecordResultResponses() {
        return recordResultResponses;
    }

}
