/*
 * Load-more screen over theater_charge_record_activity, a LoadMoreActivity that binds
 * ChargeRecordVM to BR.viewModelField and hands the layout's srl view to the base as its refresh
 * control.
 */
package com.alreno.playground.theater.ui

import android.os.Bundle
import com.brimeto.base.base.LoadMoreActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterChargeRecordActivityBinding
import com.alreno.playground.theater.viewmodel.ChargeRecordVM

/**
 * 充值记录
 */
class ChargeRecordActivity : LoadMoreActivity<TheaterChargeRecordActivityBinding, ChargeRecordVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.theater_charge_record_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.srl
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The first request starts only after the base's initData has run, so anything it prepares
        // is in place before requestData.
        viewModel.requestData()
    }
}
