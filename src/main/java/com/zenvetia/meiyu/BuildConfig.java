package com.zenvetia.meiyu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final String APPLICATION_ID = "com.zenvetia.meiyu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi_release";
  public static final int VERSION_CODE = 109;
  public static final String VERSION_NAME = "1.0.9";
  public static final int db_version = 1110;
}
