package com.norlavio.mob.shell.utils;

/**
 * The shell names its plugin's classes and methods in Base64. By house rule none is decoded here:
 * the name comes back as written, so with no plugin loaded every look-up fails.
 */
public class Base64Utils {

    public static String decode(String base64) {
        return base64;
    }
}
