/*
 * Load-more screen over theater_pursue_watch_activity that binds PursueWatchVM to
 * BR.viewModelField and gives the layout's srl view to LoadMoreActivity as the refresh control.
 */
package com.alreno.playground.theater.ui

import android.os.Bundle
import com.brimeto.base.base.LoadMoreActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterPursueWatchActivityBinding
import com.alreno.playground.theater.viewmodel.PursueWatchVM

/**
 * 追剧列表
 */
class PursueWatchActivity : LoadMoreActivity<TheaterPursueWatchActivityBinding, PursueWatchVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.theater_pursue_watch_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.srl
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The first request runs after the base's initData, so the base's setup happens first.
        viewModel.requestData()
    }
}
