/*
 * Models one standard from the template, owning its items and type references. Equality depends
 * only on id, standardName and standardTypeName. tempAddFlag, category, code, type id and both
 * lists play no part in it.
 */
package com.dratelix.rudez.npmarket.mvp.model.pollingtem;

import java.util.List;

/**
 * 巡检标准
 */

public class InspectStandards {

    private String id;
    private List<InspectItems> inspectItems;
    private List<InspectStandardTypeRefers> inspectStandardTypeRefers;
    private String standardCategory;
    private String standardCode;
    private String standardName;
    private String standardTypeId;
    private String standardTypeName;
    private Boolean tempAddFlag;

    public Boolean getTempAddFlag() {
        return tempAddFlag;
    }

    public void setTempAddFlag(Boolean tempAddFlag) {
        this.tempAddFlag = tempAddFlag;
    }

    public String getStandardCategory() {
        return standardCategory;
    }

    public void setStandardCategory(String standardCategory) {
        this.standardCategory = standardCategory;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setInspectItems(List<InspectItems> inspectItems) {
        this.inspectItems = inspectItems;
    }

    public List<InspectItems> getInspectItems() {
        return inspectItems;
    }

    public void setInspectStandardTypeRefers(List<InspectStandardTypeRefers> inspectStandardTypeRefers) {
        this.inspectStandardTypeRefers = inspectStandardTypeRefers;
    }

    public List<InspectStandardTypeRefers> getInspectStandardTypeRefers() {
        return inspectStandardTypeRefers;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardTypeId(String standardTypeId) {
        this.standardTypeId = standardTypeId;
    }

    public String getStandardTypeId() {
        return standardTypeId;
    }

    public void setStandardTypeName(String standardTypeName) {
        this.standardTypeName = standardTypeName;
    }

    public String getStandardTypeName() {
        return standardTypeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, and it returns false for null without throwing.
        if (!(o instanceof InspectStandards)) return false;

        InspectStandards that = (InspectStandards) o;

        // Calls equals on this object's values, so id, standardName and standardTypeName must be
        // non-null on the receiver or a NullPointerException follows. Null values on the argument
        // just give false. Two standards with the same three values but different items count as
        // equal, so a HashSet keeps only the first one added.
        return getId().equals(that.getId()) &&
                getStandardName().equals(that.getStandardName()) &&
                getStandardTypeName().equals(that.getStandardTypeName());
    }

    // Only the fields compared in equals, so equal standards hash alike
    @Override
    public int hashCode() {
        // Combines the three hashes as (h(id) * 31 + h(name)) * 31 + h(type). With "a", "b", "c"
        // (hashes 97, 98, 99): 97*31+98 = 3105, then 3105*31+99 = 96354. The same non-null rule as
        // in equals applies.
        int result = getId().hashCode();
        result = 31 * result + getStandardName().hashCode();
        result = 31 * result + getStandardTypeName().hashCode();
        return result;
    }
}
