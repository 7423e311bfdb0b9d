/*
 * Converts the screen width from pixels to dp by dividing by the display density, truncating any
 * fraction.
 */
package com.alreno.playground.theater.utils

import android.content.Context

/**
 * 界面尺寸工具
 */
object TDUIUtils {

    /**
     * 屏幕宽度，单位dp
     */
    fun getScreenWidthDp(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return (metrics.widthPixels / metrics.density).toInt()
    }
}
