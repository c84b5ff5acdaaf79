/*
 * Base URL comes from the host.cache system property, else a built-in default.
 */
package com.dratelix.rudez.npmarket.commonmodel.http.api;

public interface HaveCacheApis {
    String HOST = System.getProperty("host.cache", "http://192.168.0.83:8080/xjm/data/");

}
