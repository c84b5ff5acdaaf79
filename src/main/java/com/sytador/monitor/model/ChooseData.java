/*
 * Serializable holder of a chosen item's id, name, area id and area name. equals and hashCode both
 * use all four fields, so lists and sets can find or remove a freshly built copy.
 */
package com.sytador.monitor.model;

import java.io.Serializable;

/**
 * 选中的点位; compared by id, name, areaId and areaName.
 */
public class ChooseData implements Serializable {
    private String id;
    private String name;
    private String areaId;
    private String areaName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Two nulls match, while null and any text do not.
     */
    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChooseData)) return false;
        ChooseData that = (ChooseData) o;
        // All four fields must match, so the same id with a different name is unequal.
        return eq(id, that.id) && eq(name, that.name) && eq(areaId, that.areaId) && eq(areaName, that.areaName);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always produce equal
        // hashes.
        return java.util.Arrays.hashCode(new Object[]{id, name, areaId, areaName});
    }
}
