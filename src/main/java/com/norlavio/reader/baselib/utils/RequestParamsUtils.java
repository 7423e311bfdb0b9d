package com.norlavio.reader.baselib.utils;

import com.norlavio.reader.baselib.AppApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The query of a reader request: the caller's parameters plus the common ones. The caller's map is
 * not changed.
 */
public class RequestParamsUtils {

    public static Map<String, String> getRequestParams(Map<String, String> map) {
        Map<String, String> params = map == null ? new HashMap<>() : new HashMap<>(map);
        params.put("app_id", AppUtils.getAppId());
        params.put("channel", AppUtils.getChannel());
        params.put("version", AppUtils.getVersionCode(AppApplication.getApplication()));
        return params;
    }

    /**
     * The SMS code request is signed as well: time_stamp, nonce_str and api_sign.
     */
    public static Map<String, String> getCodeRequestParams(Map<String, String> map) {
        Map<String, String> params = getRequestParams(map);
        params.put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("nonce_str", NetParamsUtils.getRandomNumber());
        params.put("api_sign", NetParamsUtils.getSign(params));
        return params;
    }
}
