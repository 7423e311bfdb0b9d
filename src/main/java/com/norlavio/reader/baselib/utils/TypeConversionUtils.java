package com.norlavio.reader.baselib.utils;

public class TypeConversionUtils {

    /**
     * The number in the text, or 0 for null, empty or non-numeric text.
     */
    public static int integerValeOf(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
