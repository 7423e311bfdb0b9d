package com.norlavio.reader.bookreader.tts.control;

import android.content.Context;
import android.text.TextUtils;

import com.norlavio.reader.baselib.utils.SharedPreUtils;

/**
 * The speech engine's credentials: the app config's "listen" part, which the start saves as
 * bd_app_id, bd_app_key and bd_secret_key (AppConfigManager.saveListenConfig). There is no serial
 * number of an offline licence: getSn() is null.
 */
public class Auth {

    private static Auth instance;

    private final String appId;
    private final String appKey;
    private final String secretKey;

    private Auth(String appId, String appKey, String secretKey) {
        this.appId = appId;
        this.appKey = appKey;
        this.secretKey = secretKey;
    }

    /**
     * Reads the saved credentials; without an app key or secret key (no app config yet) it throws.
     */
    public static Auth getInstance(Context context) throws AuthCheckException {
        SharedPreUtils preferences = SharedPreUtils.getInstance();
        String appKey = preferences.getString("bd_app_key");
        String secretKey = preferences.getString("bd_secret_key");
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secretKey)) {
            throw new AuthCheckException("no speech credentials in the app config");
        }
        instance = new Auth(preferences.getString("bd_app_id"), appKey, secretKey);
        return instance;
    }

    /**
     * The credentials of the last getInstance(Context).
     */
    public static Auth getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSn() {
        return null;
    }

    public static class AuthCheckException extends Exception {
        public AuthCheckException(String message) {
            super(message);
        }
    }
}
