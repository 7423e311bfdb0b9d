/*
 * Shows MyLikeListVM's items in a pull-to-refresh list built on LoadMoreActivity, which gets its
 * refresh layout from binding.srl; the first request is made when data setup runs.
 */
package com.alreno.playground.theater.ui

import android.os.Bundle
import com.brimeto.base.base.LoadMoreActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterMyLikeListActivityBinding
import com.alreno.playground.theater.viewmodel.MyLikeListVM

class MyLikeListActivity : LoadMoreActivity<TheaterMyLikeListActivityBinding, MyLikeListVM>(){

    override fun getRefreshLayout(): SmartRefreshLayout
        = binding.srl

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.theater_my_like_list_activity
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.requestData()
    }

    override fun initVariableId(): Int  = BR.viewModelField
}
