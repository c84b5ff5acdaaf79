package com.sytador.monitor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.sytador.monitor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String HOST = System.getProperty("host.monitor", "http://203.0.113.10:6711/");
  public static final String BASE_URL_GPS = System.getProperty("host.monitor_gps", "http://203.0.113.10:6711/html/h5/index.html?token=");
  public static final String HOST_TJ = System.getProperty("host.monitor_tj", "http://203.0.113.10:6717/");
  public static final String HOST_SIGNALR = System.getProperty("host.signalr", "http://203.0.113.10:8005/signalr");
  public static final String HOST_PIC = System.getProperty("host.images", "http://images.example:9087/");
  public static final boolean DEV = false;
}
