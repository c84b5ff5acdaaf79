/*
 * A tree node with text Id and Name and a list of child nodes of the same type.
 */
package com.sytador.monitor.model;

import java.util.List;

/**
 * 分类树节点 (Id, Name, children)
 */
public class TemplateType {
    private String Id;
    private String Name;
    /**
     * This is null unless it is set, so a walk over the tree must treat null as a leaf.
     */
    private List<TemplateType> children;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<TemplateType> getChildren() {
        return children;
    }

    public void setChildren(List<TemplateType> children) {
        this.children = children;
    }
}
