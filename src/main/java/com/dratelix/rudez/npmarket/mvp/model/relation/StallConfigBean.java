/*
 * Bean for one configuration row. The ids tie it to a shop, name labels it, and num and area carry
 * its amounts, each behind a getter and setter.
 */
package com.dratelix.rudez.npmarket.mvp.model.relation;

/**
 * One hardware configuration row of a stall, as basic-facilities/list returns it.
 */
public class StallConfigBean {
    private String id;
    private String shopId;
    private String name;
    /**
     * These are boxed Floats, so num and area are null when not set, and unboxing them then throws
     * NullPointerException.
     */
    private Float num;
    private Float area;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getNum() {
        return num;
    }

    public void setNum(Float num) {
        this.num = num;
    }

    public Float getArea() {
        return area;
    }

    public void setArea(Float area) {
        this.area = area;
    }
}
