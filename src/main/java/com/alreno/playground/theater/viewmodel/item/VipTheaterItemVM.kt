/*
 * Row for a membership series in the member center. It holds the series info, and a tap opens the
 * player by the series id.
 */
package com.alreno.playground.theater.viewmodel.item

import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import com.alreno.playground.theater.viewmodel.VipCenterVM
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

/**
 * 会员中心的会员剧item
 */
class VipTheaterItemVM(viewModel: VipCenterVM, val theaterInfo: EpisodeInfoBean) : ItemViewModel<VipCenterVM>(viewModel) {

    val onItemClickCommand = BindingCommand<Any>(BindingAction {
        EpisodePlayListActivity.launch(theaterInfo.vid)
    })
}
