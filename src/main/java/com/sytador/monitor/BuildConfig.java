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
  public static final String HOST = "http://203.0.113.10:6711/";
  public static final String BASE_URL_GPS = "http://203.0.113.10:6711/html/h5/index.html?token=";
  public static final String HOST_TJ = "http://203.0.113.10:6717/";
  public static final String HOST_SIGNALR = "http://203.0.113.10:8005/signalr";
  public static final String HOST_PIC = "http://images.example:9087/";
  public static final boolean DEV = false;
}
