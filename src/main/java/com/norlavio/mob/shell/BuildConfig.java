package com.norlavio.mob.shell;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.norlavio.mob.shell";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.28";
  public static final int VERSION_CODE = 10028;
 public static final int JAR_VERSION_CODE = 10027;
}
