package com.torderia.android.xmap;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.torderia.android.xmap";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2024;
  public static final String VERSION_NAME = "2.0.24";
}
