package com.norlavio.reader.baselib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.BuildConfig;

import java.util.UUID;

/**
 * What the app says about itself in requests and statistics.
 */
public class AppUtils {

    public static String getAppId() {
        return AppApplication.getApplication().getPackageName();
    }

    public static String getChannel() {
        return BuildConfig.CHANNEL;
    }

    /**
     * The installed version code as text; "" when it can't be read.
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A value of the manifest's application meta-data; "" when absent.
     */
    public static String getManifestMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A random id made on first use and kept in the preferences.
     */
    public static String getUUID() {
        String uuid = SharedPreUtils.getInstance().getString("sp_uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreUtils.getInstance().putString("sp_uuid", uuid);
        }
        return uuid;
    }
}
