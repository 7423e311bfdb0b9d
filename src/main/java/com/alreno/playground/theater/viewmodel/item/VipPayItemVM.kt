/*
 * One plan row. Its highlight flag is set by the parent's select, and a tap asks the parent to
 * select this plan, which re-highlights the whole list.
 */
package com.alreno.playground.theater.viewmodel.item

import androidx.databinding.ObservableBoolean
import com.alreno.playground.theater.bean.VipConfBean
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

/**
 * 会员套餐item
 */
class VipPayItemVM(viewModel: VipPayBaseViewModel, val vipConf: VipConfBean) : ItemViewModel<VipPayBaseViewModel>(viewModel) {
    val obSelected = ObservableBoolean(false)

    val onItemClickCommand = BindingCommand<Any>(BindingAction {
        viewModel.select(vipConf)
    })
}
