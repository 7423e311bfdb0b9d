/*
 * Holds the two objects the VIP recharge dialog works through: a plan-selection model built on the
 * application context, and a RechargeVM wrapping the view model the dialog's caller supplied.
 */
package com.alreno.playground.theater.ui.dialog

import com.alreno.playground.theater.viewmodel.RechargeVM
import com.alreno.playground.theater.viewmodel.item.VipPayBaseViewModel
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.utils.Utils

class ChooseRechargeVipDialogVM(viewModel: BaseViewModel) {
    val vipPayVm = VipPayBaseViewModel(Utils.getApplication())
    val rechargeVM = RechargeVM(viewModel)

    val onMoreVipPowerCommand = BindingCommand<Any>(BindingAction {
    })
}
