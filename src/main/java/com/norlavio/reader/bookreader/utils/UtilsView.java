/*
 * Removes a view from its parent ViewGroup; a null view, a view without a parent or one whose
 * parent is not a ViewGroup is left alone.
 */
package com.norlavio.reader.bookreader.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View 工具
 */
public final class UtilsView {

    private UtilsView() {
    }

    /**
     * 把 view 从原来的父布局中移除，以便加入新的父布局
     */
    public static void removeParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
