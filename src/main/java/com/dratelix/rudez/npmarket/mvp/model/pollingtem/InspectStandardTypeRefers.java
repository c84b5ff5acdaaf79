/*
 * Links a standard to a type by holding its own id, the owning standard's id, and a referTypeId
 * with its referTypeCode. Instances sit in the inspectStandardTypeRefers list of InspectStandards.
 */
package com.dratelix.rudez.npmarket.mvp.model.pollingtem;

public class InspectStandardTypeRefers {

    private String id;
    /**
     * Repeats the owner's id as a value, so it can disagree with the list that holds it; nothing
     * here checks that.
     */
    private String inspectStandardId;
    private String referTypeCode;
    private String referTypeId;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setInspectStandardId(String inspectStandardId) {
        this.inspectStandardId = inspectStandardId;
    }

    public String getInspectStandardId() {
        return inspectStandardId;
    }

    public void setReferTypeCode(String referTypeCode) {
        this.referTypeCode = referTypeCode;
    }

    public String getReferTypeCode() {
        return referTypeCode;
    }

    public void setReferTypeId(String referTypeId) {
        this.referTypeId = referTypeId;
    }

    public String getReferTypeId() {
        return referTypeId;
    }

}
