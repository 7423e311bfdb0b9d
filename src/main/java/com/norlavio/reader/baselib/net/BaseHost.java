/*
 * Holds the base server addresses for the release, test and UAT environments as string constants.
 */
package com.norlavio.reader.baselib.net;

public class BaseHost {

    //生产环境
    public static final String RELEASE_SERVER = "https://client-api.production.example";
    //测试环境
    public static final String DEBUG_SERVER = "http://test-h5-5.staging.example";
    public static final String UAT_SERVER = "http://uat-h5.staging.example";
}
