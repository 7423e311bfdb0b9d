package com.norlavio.mob.shell.utils;

import com.google.gson.Gson;

/**
 * Turns request params into the JSON string the plugin methods take.
 */
public class GsonUtils {

    private final Gson gson = new Gson();

    public static GsonUtils getInstance() {
        return GsonUtilsHolder.sInstance;
    }

    private static class GsonUtilsHolder {
        private static final GsonUtils sInstance = new GsonUtils();
    }

    private GsonUtils() {
    }

    public String gsonString(Object object) {
        return object == null ? "" : gson.toJson(object);
    }
}
