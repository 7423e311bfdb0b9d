package com.norlavio.reader.baselib.bean;

import java.io.Serializable;

/**
 * Credentials of the speech engine from the app config; empty when not configured.
 */
public class ListenAuthInfo implements Serializable {
    private String appId;
    private String appKey;
    private String secretKey;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
