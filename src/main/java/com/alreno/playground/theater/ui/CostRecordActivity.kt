/*
 * Shows a paged cost-record list: it binds CostRecordVM to its layout, gives the load-more base
 * class binding.srl as its refresh layout, and starts the first request once data setup runs.
 */
package com.alreno.playground.theater.ui

import android.os.Bundle
import com.brimeto.base.base.LoadMoreActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterCostRecordActivityBinding
import com.alreno.playground.theater.viewmodel.CostRecordVM

class CostRecordActivity : LoadMoreActivity<TheaterCostRecordActivityBinding, CostRecordVM>(){

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.theater_cost_record_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.srl
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Called after super.initData so the base class setup has run before the first page is
        // requested.
        viewModel.requestData()
    }

}
