/*
 * One membership benefit row. A tap opens the benefit explanation dialog over the current
 * activity, starting at this benefit's index.
 */
package com.alreno.playground.theater.viewmodel.item

import com.alreno.playground.theater.ui.dialog.VipPowerTipDialog
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

/**
 * 会员权益item
 */
class VipPowerItemVM(viewModel: BaseViewModel, val power: VipPowerBean) : ItemViewModel<BaseViewModel>(viewModel) {

    /**
     * Opens the benefit explanation at this benefit's page.
     */
    val onItemClickCommand = BindingCommand<Any>(BindingAction {
        // If no activity is current, the tap does nothing.
        AppManager.getAppManager().currentActivity?.let { VipPowerTipDialog.show(it, power.index) }
    })
}
