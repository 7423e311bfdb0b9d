package com.norlavio.reader.baselib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norlavio.reader.baselib";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.norlavio.reader.baselib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingxiu";
  public static final int VERSION_CODE = 220223;
  public static final String VERSION_NAME = "1.1.0";
  public static final String CHANNEL = "30012";
  public static final String FLAVOR_NAME = "yingxiu_novel";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
}
