/*
 * Serializable response model for one repair standard, holding an identifier, a name and content
 * text, with no nested children, unlike DataDefaultStandard.
 */
package com.sytador.monitor.dto.res;

import java.io.Serializable;

public class DataRepair implements Serializable {

    private String StandardId;//标准ID
    private String StandardName;//标准名称
    private String Content;//内容



    public String getStandardId() {
        return StandardId;
    }

    public void setStandardId(String standardId) {
        StandardId = standardId;
    }

    public String getStandardName() {
        return StandardName;
    }

    public void setStandardName(String standardName) {
        StandardName = standardName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

}
