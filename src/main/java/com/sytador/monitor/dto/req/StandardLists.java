/*
 * Request model for one standard in a tree, with an identifier, a name and content text. Its
 * children list holds nested standards of the same type, so a hierarchy can nest to any depth.
 */
package com.sytador.monitor.dto.req;

import java.util.List;

public class StandardLists {
    /**
     * 标准Id
     */
    private String StandardId;

    /**
     * 标准名称
     */
    private String StandardName;

    /**
     * 内容
     */
    private String Content;

    /**
     * 列表
     */
    private List<StandardLists> children;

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

    /**
     * Returns the stored list itself, or null when no children were set, so code walking the tree
     * must check for null.
     */
    public List<StandardLists> getChildren() {
        return children;
    }

    public void setChildren(List<StandardLists> children) {
        this.children = children;
    }
}
