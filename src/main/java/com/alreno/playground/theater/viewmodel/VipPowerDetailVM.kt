/*
 * Holds the bottom VIP recharge panel for the benefit detail screen and turns a cancelled payment
 * into a one-shot warning event; failure, pre-pay and success results are ignored.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent

class VipPowerDetailVM(application: Application) : BaseViewModel(application) {

    val lvShowRechargeVipWarn = SingleLiveEvent<String>()

    val bottomVipRechargeVM = InBottomVipRechargeVM(this, object : RechargeVM.PayCallback {
        override fun onFailure(msg: String?) {

        }

        override fun prePayResult(orderId: String?) {
        }

        override fun onSuccess() {
        }

        override fun onCancel() {
            lvShowRechargeVipWarn.call()
        }
    })

}
