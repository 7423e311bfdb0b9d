/*
 * A lazily created singleton wraps one private preferences file, and every write goes through
 * apply. removeAll clears only the user keys, picked by prefix and by exact name, and keeps
 * everything else.
 */
package com.norlavio.reader.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.constant.Constant;

/**
 * The app's preferences. A missing string reads as "". Objects are stored as JSON.
 */
public class SharedPreUtils {
    private static final String SP_NAME = "novel_sp";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SharedPreUtils instance;
    private final SharedPreferences sp;

    private SharedPreUtils() {
        // Built from the application context, so the singleton holds no activity.
        sp = AppApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreUtils getInstance() {
        if (instance == null) {
            synchronized (SharedPreUtils.class) {
                if (instance == null) {
                    instance = new SharedPreUtils();
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting a failure.
        sp.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public <T> T getObject(String key, Class<T> cls) {
        // Reads with a null default instead of "" so that an absent key can be told apart from a
        // stored empty string.
        return GsonUtils.getInstance().gsonToBean(sp.getString(key, null), cls);
    }

    public void putObject(String key, Object value) {
        putString(key, GsonUtils.getInstance().gsonString(value));
    }

    /**
     * Returns a fresh editor; nothing is saved unless the caller applies or commits it.
     */
    public SharedPreferences.Editor getSharedWritable() {
        return sp.edit();
    }

    public void removeKey(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Removes the user's data, the keys LoginManager writes and reads (sp_user_*, the WeChat and QQ
     * open ids, device_uid); the app's own settings in the same file stay.
     */
    public void removeAll() {
        SharedPreferences.Editor editor = sp.edit();
        // Removals are only queued on the editor until apply, so the loop does not change the key
        // set it walks, and all removals land together.
        for (String key : sp.getAll().keySet()) {
            // A key such as sp_user_token goes by its prefix, while sp_uuid, the id kept by
            // AppUtils.getUUID, does not match and stays.
            if (key.startsWith("sp_user_") || key.equals(Constant.SP_WX_OPENID)
                    || key.equals(Constant.SP_QQ_OPENID) || key.equals(Constant.SP_USER_DEVICE_UID)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
