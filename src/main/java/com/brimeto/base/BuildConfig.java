package com.brimeto.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.brimeto.base";

  @Deprecated
  public static final String APPLICATION_ID = "com.brimeto.base";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 211216;

  public static final String VERSION_NAME = "1.1.0";

  public static final boolean ENABLE_FEATURE = false;

  public static final int BUILD_NUMBER = 6848;

  public static final String BUILD_CHANNEL = "test";
}
