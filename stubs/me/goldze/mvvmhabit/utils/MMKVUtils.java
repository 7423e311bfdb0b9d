// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value store, one SharedPreferences file per name (MMKV, which it stands in for, has no
 * native library on the JVM). A Parcelable is kept as its parcel bytes in Base64.
 */
public class MMKVUtils {
    private static final String DEFAULT_NAME = "mmkv_default";
    private static final Map<String, MMKVUtils> INSTANCES = new HashMap<>();
    private final SharedPreferences prefs;

    private MMKVUtils(String name) {
        prefs = Utils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static MMKVUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static synchronized MMKVUtils getInstance(String name) {
        MMKVUtils instance = INSTANCES.get(name);
        if (instance == null) {
            instance = new MMKVUtils(name);
            INSTANCES.put(name, instance);
        }
        return instance;
    }

    public void encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void encode(String key, Parcelable value) {
        encodeParcelable(key, value);
    }

    public void encodeParcelable(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        parcel.recycle();
    }

    public boolean decodeBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * The stored string, or null when the key is absent.
     */
    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    /**
     * The stored object, rebuilt through the class's CREATOR, or null when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String stored = decodeString(key);
        if (stored == null) {
            return null;
        }
        byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass + " has no CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    public void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }
}
