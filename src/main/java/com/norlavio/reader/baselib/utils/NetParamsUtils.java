package com.norlavio.reader.baselib.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The signature of signed requests (chapter/read, the SMS code): a nonce, and api_sign over the
 * other parameters.
 */
public class NetParamsUtils {
    /**
     * The key shared with the server; a placeholder in this copy.
     */
    private static final String SIGN_KEY = "YOUR_API_SIGN_KEY";

    /**
     * A fresh nonce of 10 digits.
     */
    public static String getRandomNumber() {
        return DeviceUtils.getRandNumber("", 10);
    }

    /**
     * Upper-case hex MD5 of "k1=v1&k2=v2&...&key=SIGN_KEY", the parameters in ascending key order,
     * api_sign itself left out.
     */
    public static String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!"api_sign".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(SIGN_KEY);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
