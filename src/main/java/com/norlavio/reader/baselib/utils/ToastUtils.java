package com.norlavio.reader.baselib.utils;

import android.widget.Toast;

import com.norlavio.reader.baselib.AppApplication;

/**
 * One toast at a time: a new one replaces the one showing.
 */
public class ToastUtils {
    private static Toast sToast;

    public static void showToastShort(String msg) {
        cancel();
        sToast = Toast.makeText(AppApplication.getApplication(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
