/*
 * Serializable pair of an int ID and a Name whose equals and hashCode both use the two fields.
 */
package com.sytador.monitor.model;

import java.io.Serializable;

/**
 * 选中的用户; compared by ID and Name, so a freshly built one matches a chosen one.
 */
public class UserChoose implements Serializable {
    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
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
        if (!(o instanceof UserChoose)) return false;
        UserChoose that = (UserChoose) o;
        // ID is compared by value with ==, and Name with null handled on each side.
        return ID == that.ID && (Name == null ? that.Name == null : Name.equals(that.Name));
    }

    @Override
    public int hashCode() {
        // For example, ID 5 with Name null hashes to 31 * 5 = 155; an ID that was never set counts
        // as 0.
        return 31 * ID + (Name == null ? 0 : Name.hashCode());
    }
}
