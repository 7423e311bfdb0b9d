/*
 * Picks the server base URL. A "reader.url" system property overrides everything. Dev and debug
 * build types use a stored "test_url", or a fixed test host when none is stored. Any other build
 * type uses the application's base URL.
 */
package com.norlavio.reader.baselib.utils;

import android.text.TextUtils;

import com.norlavio.reader.baselib.AppApplication;

public class EnvironmentUtil {

    public static String getBaseUrl() {
        if (System.getProperty("reader.url") != null) return System.getProperty("reader.url");
        String type = AppApplication.getApplication().getBuildType();
        if ("dev".equals(type) || "debug".equals(type)) {
            String testUrl = SharedPreUtils.getInstance().getString("test_url");
            return TextUtils.isEmpty(testUrl) ? "http://test-h5.example" : testUrl;
        } else {
            return AppApplication.getApplication().getBaseURL();
        }
    }
}
