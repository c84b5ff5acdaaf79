/*
 * Holds a longitude and latitude as strings; the constructor replaces the empty defaults with its
 * arguments, even null ones.
 */
package com.sytador.monitor.model;

/**
 * 定位的经纬度
 */
public class LocationVo {
    public String longitude = "";
    public String latitude = "";

    public LocationVo(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
