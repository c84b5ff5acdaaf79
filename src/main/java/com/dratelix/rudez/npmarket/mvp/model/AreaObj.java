/*
 * Holds an ID and name pair for each of three levels: province, city and area.
 */
package com.dratelix.rudez.npmarket.mvp.model;

public class AreaObj {

    public String provinceId;
    public String provinceName;

    public String cityId;
    public String cityName;

    public String areaId;
    public String areaName;
}
