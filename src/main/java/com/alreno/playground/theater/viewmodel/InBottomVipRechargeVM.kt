/*
 * Backs a bottom VIP purchase panel by taking the first VIP pay config from TheaterUserManager at
 * construction and filling bindable price and saving fields. Its recharge command then passes that
 * config's id and money to an owned RechargeVM, together with the caller's optional pay callback.
 */
package com.alreno.playground.theater.viewmodel

import android.view.View

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.alreno.playground.theater.bean.VipConfBean
import com.alreno.playground.theater.network.TheaterUserManager

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

class InBottomVipRechargeVM(val parentViewModel: BaseViewModel, val callback: RechargeVM.PayCallback? = null) {

    val rechargeVM = RechargeVM(parentViewModel)

    var vipPay: ObservableField<VipConfBean> = ObservableField()
    var obPrice: ObservableField<String> = ObservableField()
    var obLessMoney: ObservableField<String> = ObservableField()
    var obLessVisivable: ObservableInt = ObservableInt(View.GONE)

    init {
        TheaterUserManager.getVipPayConf()?.let {
            // With an empty or null config list, every field stays unset, the saving row keeps its
            // initial GONE, and the recharge command does nothing.
            if (it.size > 0) {
                vipPay.set(it[0])
                // The money is shown as a whole number through toInt and %d.
                obPrice.set(java.lang.String.format("%d", vipPay.get()?.money?.toInt()))
                val intValue = vipPay.get()?.less ?: 0
                // A null or zero saving hides the saving row. For example, less = 5 shows it with
                // the text 立省5元.
                if (intValue == 0) {
                    obLessVisivable.set(View.GONE)
                } else {
                    obLessVisivable.set(View.VISIBLE)
                    obLessMoney.set(java.lang.String.format("立省%s元", vipPay.get()?.less))
                }
            }
        }
    }

    //充钱
    val onRechargeCommand = BindingCommand<Any>(
        object : BindingAction {
            override fun call() {
                // No config means nothing to pay for, so the tap is ignored.
                if (vipPay.get() == null) {
                    return
                }
                val id = if (vipPay.get()?.id == null) "" else vipPay.get()?.id
                rechargeVM.recharge(id!!, vipPay.get()?.money.toString(), "1", callback)
            }
        })

    companion object {
        const val powerDetailType = "vipPowerDetail"
    }
}
