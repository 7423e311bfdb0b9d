/*
 * Static string helpers that answer with a default instead of throwing.
 */
package com.norlavio.reader.bookreader.utils;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * null 或不是数字时为 0
     */
    public static long parseLong(String str) {
        try {
            // trim() lets surrounding spaces pass, e.g. " 42 " gives 42.
            return Long.parseLong(str.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
