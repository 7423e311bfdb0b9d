package com.brimeto.base.global;

import com.brimeto.base.property.PropertyUtils;
import com.brimeto.base.utils.ConfigManager;

/**
 * Server addresses.
 */
public class Constants {
    /**
     * The Java system property that, when set, replaces the theater address of every environment
     * (for example the address of a local stand-in server). Like the defaults, it ends with '/'.
     */
    public static final String THEATER_URL_PROPERTY = "theater.url";

    private static final String THEATER_URL_TEST = "https://theater-api-test.example/";
    private static final String THEATER_URL_PRE = "https://theater-api-pre.example/";
    private static final String THEATER_URL_PRODUCT = "https://theater-api.example/";

    /**
     * The theater API's base URL for the environment of this process (PRODUCT before
     * PropertyUtils.init()). The API paths are relative to it.
     */
    public static String getTheaterUrl() {
        String url = System.getProperty(THEATER_URL_PROPERTY);
        if (url != null) {
            return url;
        }
        ConfigManager.EnvironmentType env = PropertyUtils.environmentMap();
        if (env == ConfigManager.EnvironmentType.TEST) {
            return THEATER_URL_TEST;
        }
        if (env == ConfigManager.EnvironmentType.PRE) {
            return THEATER_URL_PRE;
        }
        return THEATER_URL_PRODUCT;
    }
}
