package com.norlavio.reader.baselib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norlavio.reader.baselib.widget.BTLoadingDialog;

/**
 * Dialogs over the immersive reader: while the window is not focusable, showing it leaves the
 * hidden navigation bar hidden.
 */
public class DialogIUtils {

    /**
     * A new loading dialog, not shown yet.
     */
    public static Dialog showLoadingDialog(Context context) {
        return new BTLoadingDialog(context);
    }

    public static void focusNotAle(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public static void hideNavigationBar(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void clearFocusNotAle(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
