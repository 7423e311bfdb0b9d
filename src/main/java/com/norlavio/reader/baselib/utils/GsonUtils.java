/*
 * Converts between JSON text and Java objects through one Gson held in a static field. That field
 * is set only in the private constructor, which runs when getInstance first loads the holder
 * class, so the static toObject returns null if getInstance has never been called. Each conversion
 * catches any exception, prints its stack trace and returns an empty string or null instead of
 * throwing.
 */
package com.norlavio.reader.baselib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    private static Gson gson;

    /**
     * The JVM initializes GsonUtilsHolder once, on first access, so the singleton and its Gson are
     * created lazily without explicit locking.
     */
    public static GsonUtils getInstance(){
        return GsonUtilsHolder.sInstance;
    }

    private static class GsonUtilsHolder {
        private static final GsonUtils sInstance = new GsonUtils();
    }

    private GsonUtils() {
        gson = new Gson();
    }

    public String gsonString(Object object) {
        if(object != null) {
            // gsonString starts as "" and is replaced only when toJson succeeds, so a failed
            // serialization also returns "", just as a null object does.
            String gsonString = "";
            if (gson != null) {
                try {
                    gsonString = gson.toJson(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return gsonString;
        }
        return "";
    }

    public <T> T gsonToBean(String gsonString, Class<T> cls) {
        // Empty text, a null cls or JSON that cannot become cls all give null.
        if (TextUtils.isEmpty(gsonString)||cls==null) return null;
        T t = null;
        if (gson != null) {
            try {
                t = gson.fromJson(gsonString, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    public <T> JsonArray gsonToJsonArray(List<T> beans) {
        JsonArray array = null;
        if (gson != null) {
            try {
                Type type = new TypeToken<List<T>>(){}.getType();
                // A null beans list becomes a JSON null here, getAsJsonArray then throws
                // IllegalStateException, and the catch returns null.
                JsonElement element = gson.toJsonTree(beans,type);
                array = element.getAsJsonArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * Three cases return null: JSON that is not an array fails the first fromJson, the text null
     * gives a null array, and a failure on any one element drops the whole list. Example:
     * "[{..},{..}]" yields two cls objects in their original order, and "[]" yields an empty list.
     */
    public <T> List<T> gsonToList(String gsonString, Class<T> cls) {
        if (TextUtils.isEmpty(gsonString)||cls==null) return null;
        List<T> list = null;
        if (gson != null) {
            try {
                // parse each element with cls so the items are real beans, not maps
                JsonArray array = gson.fromJson(gsonString, JsonArray.class);
                if (array != null) {
                    List<T> items = new ArrayList<>();
                    for (JsonElement element : array) {
                        items.add(gson.fromJson(element, cls));
                    }
                    list = items;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Empty text or any parse exception gives null, and gsonToListMaps below follows the same
     * rules for an array of objects.
     */
    public <T> Map<String, T> gsonToMaps(String gsonString) {
        if (TextUtils.isEmpty(gsonString)) return null;
        Map<String, T> map = null;
        if (gson != null) {
            try {
                Type type = new TypeToken<Map<String, T>>() {
                }.getType();
                map = gson.fromJson(gsonString,type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public <T> List<Map<String, T>> gsonToListMaps(String gsonString) {
        if (TextUtils.isEmpty(gsonString)) return null;
        List<Map<String, T>> list = null;
        if (gson != null) {
            try {
                Type type = new TypeToken<List<Map<String, T>>>() {
                }.getType();
                list = gson.fromJson(gsonString,type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * The caller passes the full Type, such as one from a TypeToken. Unlike the instance methods,
     * json is not checked for emptiness here.
     */
    public static <T> List<T> toObject(String json, Type type) {
        List<T> obList = null;
        if (gson != null) {
            try {
                obList = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obList;
    }
}
