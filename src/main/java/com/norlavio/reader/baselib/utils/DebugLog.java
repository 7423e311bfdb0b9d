/*
 * Logging facade whose tag-less overloads forward to the tagged ones, using the class name as tag.
 * Every tagged method body is empty and isDebugMode always returns false, so no call produces
 * output.
 */
package com.norlavio.reader.baselib.utils;

/**
 * log统一处理工具类，当前不输出任何日志.
 */
public class DebugLog {
    private static final String DEBUG_TAG = DebugLog.class.getSimpleName();

    /**
     * 当前是否为开发模式
     */
    public static boolean isDebugMode() {
        return false;
    }

    public static void d(String info) {
        d(DEBUG_TAG, info);
    }

    public static void d(String tag, String info) {
    }

    public static void e(String info) {
        e(DEBUG_TAG, info);
    }

    public static void e(String tag, String info) {
    }

    public static void i(String info) {
        i(DEBUG_TAG, info);
    }

    public static void i(String tag, String info) {
    }

    public static void w(String info) {
        w(DEBUG_TAG, info);
    }

    public static void w(String tag, String info) {
    }
}
