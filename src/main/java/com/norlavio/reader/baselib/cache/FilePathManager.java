/*
 * Builds the app's storage paths from one base directory chosen at call time. That base is the
 * external storage root when write permission is granted and the card is available, and the app's
 * internal files directory otherwise. A lazily created single instance serves all callers. Every
 * path getter calls checkPermission afresh, so the paths can switch roots once the permission
 * changes.
 */
package com.norlavio.reader.baselib.cache;

import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.utils.FileUtils;

public class FilePathManager {

    public static final String STORE_DATA = "/storeData";
    public static final String RECORD_DATA = "/recordData";
    public static final String SHELF_DATA = "/shelfData";
    public static final String CATEGORY_DATA = "/categoryData";
    public static final String DEVICE_DATA = "/deviceData";

    /**
     * Holder class: the JVM loads it, and so creates the instance, only on the first getInstance
     * call.
     */
    private static class Inner {
        private static FilePathManager instance = new FilePathManager();
    }

    public static FilePathManager getInstance() {
        return FilePathManager.Inner.instance;
    }

    /**
     * Returns "" when there is no application object, so derived paths then begin with
     * "/yingxiu_novel" alone.
     */
    public String checkPermission() {
        if (AppApplication.getApplication() == null) {
            return "";
        }

        int permission = ContextCompat.checkSelfPermission(AppApplication.getApplication(),
                "android.permission.WRITE_EXTERNAL_STORAGE");
        return permission == PackageManager.PERMISSION_GRANTED && FileUtils.isSdCardAvailable()
                ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : AppApplication.getApplication().getFilesDir().getAbsolutePath();
    }

    public String getDeviceData() {
        // Shares the data root with getPathDeviceData but ends in /wxdevice rather than
        // /deviceData, so the two name different folders.
        return checkPermission() + "/yingxiu_novel/wxdevice";
    }

    /**
     * 获取分类书籍的存放根路径
     */
    public String getPathCategoryData() {
        return getPathData() + CATEGORY_DATA;
    }

    /**
     * Every getPath* method appends its constant to this. For example, a root R gives
     * R/yingxiu_novel, and getPathShelfData then gives R/yingxiu_novel/shelfData.
     */
    public String getPathData() {
        return checkPermission() + "/yingxiu_novel";
    }

    /**
     * 获取设备信息存放路径
     */
    public String getPathDeviceData() {
        return getPathData() + DEVICE_DATA;
    }

    /**
     * 获取我的记录的存放根路径
     */
    public String getPathRecordData() {
        return getPathData() + RECORD_DATA;
    }

    /**
     * 获取书架书籍的存放根路径
     */
    public String getPathShelfData() {
        return getPathData() + SHELF_DATA;
    }

    public String getPathStoreData() {
        return getPathData() + STORE_DATA;
    }

}
