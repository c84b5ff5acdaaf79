/*
 * Holds one judgement row as a serializable bean. Result and StandardId are primitive ints, so an
 * instance never filled reports 0 for both and null for its three text fields.
 */
package com.sytador.monitor.dto.res;

import java.io.Serializable;

public class StandardList implements Serializable {
    /**
     * Because Result is an int, a row that was never set and a row set to 0 look alike to
     * getResult.
     */
    private int Result;
    private String StandardName;
    private String Standard;
    private int StandardId;
    private String Content;
    public void setResult(int Result) {
        this.Result = Result;
    }

    public int getResult() {
        return this.Result;
    }

    public void setStandardName(String StandardName) {
        this.StandardName = StandardName;
    }

    public String getStandardName() {
        return this.StandardName;
    }

    public void setStandard(String Standard) {
        this.Standard = Standard;
    }

    public String getStandard() {
        return this.Standard;
    }

    public int getStandardId() {
        return StandardId;
    }

    public void setStandardId(int standardId) {
        StandardId = standardId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
