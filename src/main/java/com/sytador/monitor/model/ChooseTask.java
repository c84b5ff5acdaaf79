/*
 * Serializable ID/Name pair whose equals and hashCode both use the two fields, with null handled
 * on each side.
 */
package com.sytador.monitor.model;

import java.io.Serializable;

/**
 * 选中的任务/对象; compared by ID and Name.
 */
public class ChooseTask implements Serializable {
    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChooseTask)) return false;
        ChooseTask that = (ChooseTask) o;
        return (ID == null ? that.ID == null : ID.equals(that.ID))
                && (Name == null ? that.Name == null : Name.equals(that.Name));
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(ID) + hash(Name), with 0 for null. ID "1" with Name null and ID "1"
        // with Name "" hash alike because "".hashCode() is 0, yet equals tells them apart.
        return 31 * (ID == null ? 0 : ID.hashCode()) + (Name == null ? 0 : Name.hashCode());
    }
}
