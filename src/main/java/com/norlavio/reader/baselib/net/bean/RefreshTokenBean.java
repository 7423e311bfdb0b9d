package com.norlavio.reader.baselib.net.bean;

/**
 * Answer of login/android_refresh_token: the new token.
 */
public class RefreshTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
