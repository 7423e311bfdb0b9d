package com.alreno.playground.theater;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.alreno.playground.theater";
    @Deprecated
    public static final String APPLICATION_ID = "com.alreno.playground.theater";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yingxiu";
    public static final int VERSION_CODE = 211216;
    public static final String VERSION_NAME = "1.1.0";
    public static final boolean DEBUG_LOG = false;
}
