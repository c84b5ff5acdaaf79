/*
 * Serializable response tree of standards. Each node carries an identifier, a name, content and an
 * integer result, and its children are of the same type, which nests further levels.
 */
package com.sytador.monitor.dto.res;

import java.io.Serializable;
import java.util.List;

public class DataDefaultStandard implements Serializable {

    private String StandardId;//标准ID
    private String StandardName;//标准名称
    private String Content;//内容
    /**
     * Result is a primitive int, so it reads 0 when never set.
     */
    private int Result;
    /**
     * The children are DataDefaultStandard too, so the Serializable marker also covers nested
     * nodes when the list itself is serializable.
     */
    private List<DataDefaultStandard> children;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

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

    public List<DataDefaultStandard> getChildren() {
        return children;
    }

    public void setChildren(List<DataDefaultStandard> children) {
        this.children = children;
    }
}
