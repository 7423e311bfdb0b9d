/*
 * Load-more screen over theater_watch_record_activity. It binds WatchRecordVM to
 * BR.viewModelField, gives binding.refreshLayout to LoadMoreActivity as the refresh control and
 * asks the view model for data after the base's initData. launch starts it from whatever activity
 * AppManager reports as current.
 */
package com.alreno.playground.theater.ui

import android.content.Intent
import android.os.Bundle
import com.brimeto.base.base.LoadMoreActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterWatchRecordActivityBinding
import com.alreno.playground.theater.viewmodel.WatchRecordVM
import me.goldze.mvvmhabit.base.AppManager

/**
 * 观看记录
 */
class WatchRecordActivity : LoadMoreActivity<TheaterWatchRecordActivityBinding, WatchRecordVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.theater_watch_record_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.refreshLayout
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.requestData()
    }

    companion object {
        fun launch() {
            // If there is no current activity, nothing is launched.
            AppManager.getAppManager().currentActivity?.run {
                // Started from an Activity context, so the new screen joins that activity's task
                // with no extra intent flags.
                startActivity(Intent(this, WatchRecordActivity::class.java))
            }
        }
    }
}
