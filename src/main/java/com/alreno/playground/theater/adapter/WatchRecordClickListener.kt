/*
 * Provides one shared click listener that opens the watch-record screen, so cells need not create
 * their own.
 */
package com.alreno.playground.theater.adapter

import android.view.View
import com.alreno.playground.theater.ui.WatchRecordActivity

internal class WatchRecordClickListener private constructor() : View.OnClickListener {
    public override fun onClick(v: View?) {
        WatchRecordActivity.launch()
    }

    companion object {
        /**
         * 获取单例
         *
         * @return 单例
         */
        val instance: WatchRecordClickListener = WatchRecordClickListener()
    }
}
