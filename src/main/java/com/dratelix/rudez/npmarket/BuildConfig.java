package com.dratelix.rudez.npmarket;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dratelix.rudez.npmarket.prod";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 334;
  public static final String VERSION_NAME = "V3.3.4";
  // Field from the product flavor: official
  public static final boolean DEV = false;
  public static final String HOST = System.getProperty("host.old", "http://203.0.113.2:9091/");
  public static final String HOST_TJ = System.getProperty("host.old_tj", "http://203.0.113.2:6717/");
  public static final String HOST_NEW = System.getProperty("host.api_market", "http://api.market.example:9087/api/");
   public static final String HOST_PIC = System.getProperty("host.pic_market", "http://api.market.example:9087/");
}
