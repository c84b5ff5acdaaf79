/*
 * Carries a chosen item's id, name, categoryId and code, plus an optional area id and name.
 */
package com.dratelix.rudez.npmarket.util.event;

public class EventWorkChoose {
    public String id;
    public String name;
    public String categoryId;
    public String areaId;
    public String areaName;
    public String code;

    /**
     * This form leaves areaId and areaName null, so readers must handle both cases.
     */
    public EventWorkChoose(String id, String name, String categoryId, String code) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
        this.code = code;
    }

    /**
     * In this form code comes before areaId and areaName, unlike the order of the field
     * declarations.
     */
    public EventWorkChoose(String id, String name, String categoryId, String code, String areaId, String areaName) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
        this.code = code;
        this.areaId = areaId;
        this.areaName = areaName;
    }
}
