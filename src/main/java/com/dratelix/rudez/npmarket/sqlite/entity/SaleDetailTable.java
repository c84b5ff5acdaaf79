/*
 * Holds one sales detail row: a local key id_auto, a string id, the IProductId it belongs to, the
 * dealt quantity, the goods address, name and price, and a province/city code. Fields are public
 * and also mirrored by getters and setters, and the no-argument constructor leaves every field
 * null. SaleDetailOprator stores these objects, finds them by IProductId or id, and deletes them
 * by id_auto.
 */
package com.dratelix.rudez.npmarket.sqlite.entity;

//销售单子表
public class SaleDetailTable {

    /**
     * SaleDetailOprator passes this value to deleteByKey, so it acts as the DAO key for the row.
     */
    public Long id_auto;
    public String id;
    /**
     * querySaleDetailTable matches on this value to gather all detail rows for one product.
     */
    public Long IProductId;
    /**
     * dealNum and goodsPrice are boxed Floats and may be null; unboxing a null one in arithmetic
     * throws NullPointerException.
     */
    public Float dealNum;
    public String goodsAddr;
    public String goodsName;
    public Float goodsPrice;
    public String provinceCityCode;

    /**
     * Argument order follows field order; goodsAddr and goodsName are both Strings, so swapping
     * them still compiles and silently stores the wrong values.
     */
    public SaleDetailTable(Long id_auto, String id, Long IProductId,
            Float dealNum, String goodsAddr, String goodsName, Float goodsPrice,
            String provinceCityCode) {
        this.id_auto = id_auto;
        this.id = id;
        this.IProductId = IProductId;
        this.dealNum = dealNum;
        this.goodsAddr = goodsAddr;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.provinceCityCode = provinceCityCode;
    }

    public SaleDetailTable() {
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
    public Long getIProductId() {
        return this.IProductId;
    }
    public void setIProductId(Long IProductId) {
        this.IProductId = IProductId;
    }
    public Float getDealNum() {
        return this.dealNum;
    }
    public void setDealNum(Float dealNum) {
        this.dealNum = dealNum;
    }
    public String getGoodsAddr() {
        return this.goodsAddr;
    }
    public void setGoodsAddr(String goodsAddr) {
        this.goodsAddr = goodsAddr;
    }
    public String getGoodsName() {
        return this.goodsName;
    }
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public Float getGoodsPrice() {
        return this.goodsPrice;
    }
    public void setGoodsPrice(Float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
    public String getProvinceCityCode() {
        return this.provinceCityCode;
    }
    public void setProvinceCityCode(String provinceCityCode) {
        this.provinceCityCode = provinceCityCode;
    }

}
