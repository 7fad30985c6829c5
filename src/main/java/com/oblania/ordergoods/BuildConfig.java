package com.oblania.ordergoods;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xmxnx.ordergoods";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xinnanxin";
  public static final int VERSION_CODE = 512;
  public static final String VERSION_NAME = "5.1.2";
}
