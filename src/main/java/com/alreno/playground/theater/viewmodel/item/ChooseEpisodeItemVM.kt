package com.alreno.playground.theater.viewmodel.item

import com.brimeto.base.function.FunctionManager
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import com.alreno.playground.theater.viewmodel.ChooseEpisodeVM
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

/**
 * 选集item
 */
class ChooseEpisodeItemVM(viewModel: ChooseEpisodeVM, val theaterInfo: EpisodeInfoBean) : ItemViewModel<ChooseEpisodeVM>(viewModel) {

    /**
     * Hands the episode to the player page, which switches to it and closes the picker.
     */
    val onItemClickCommand = BindingCommand<Any>(BindingAction {
        FunctionManager.instance.invokeFunction(EpisodePlayListActivity.FUNC_CHOOSE_EPISODE, theaterInfo)
    })
}
