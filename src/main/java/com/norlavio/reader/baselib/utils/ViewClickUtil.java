package com.norlavio.reader.baselib.utils;

import android.view.View;

public class ViewClickUtil {
    private static final long CLICK_INTERVAL = 500;

    /**
     * Disables the view for a moment, so a double tap acts once.
     */
    public static void preventViewMultipleClick(View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), CLICK_INTERVAL);
    }
}
