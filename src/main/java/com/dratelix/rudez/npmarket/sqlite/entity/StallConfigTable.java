/*
 * Plain data holder for one hardware configuration entry, holding an id, the owning shopId, a
 * name, a quantity and an area. Fields are public with matching accessors. Besides the empty
 * constructor there is one that takes every field in declaration order.
 */
package com.dratelix.rudez.npmarket.sqlite.entity;

//档主硬件配置
public class StallConfigTable {

    public Long id_auto;
    public String id;
    public String shopId;
    public String name;
    /**
     * num and area are boxed Floats, so either may be null, and unboxing a null one throws.
     */
    public Float num;
    public Float area;

    public StallConfigTable(Long id_auto, String id, String shopId, String name, Float num, Float area) {
        this.id_auto = id_auto;
        this.id = id;
        this.shopId = shopId;
        this.name = name;
        this.num = num;
        this.area = area;
    }

    public StallConfigTable() {
    }

    public Long getId_auto() {
        return this.id_auto;
    }

    public void setId_auto(Long id_auto) {
        this.id_auto = id_auto;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getNum() {
        return this.num;
    }

    public void setNum(Float num) {
        this.num = num;
    }

    public Float getArea() {
        return this.area;
    }

    public void setArea(Float area) {
        this.area = area;
    }
}
