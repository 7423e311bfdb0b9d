/*
 * Row view model for the category list. It holds one series and a view type, and a tap opens the
 * player by the series id.
 */
package com.alreno.playground.theater.viewmodel.item

import com.alreno.playground.theater._enum.ViewTypeEnum
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import com.alreno.playground.theater.viewmodel.PlaygroundVM
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

/**
 * 剧场列表item，默认为一部短剧
 */
open class PlaygroundPlayItemVM(
    viewModel: PlaygroundVM,
    val theaterInfo: EpisodeInfoBean?,
    val viewType: ViewTypeEnum = ViewTypeEnum.ITEM_THEATER
) : ItemViewModel<PlaygroundVM>(viewModel) {

    /**
     * Rows built without a series, such as PlaygroundTopConfigItemVM, pass a null id here.
     */
    val onItemClickCommand = BindingCommand<Any>(BindingAction {
        EpisodePlayListActivity.launch(theaterInfo?.vid)
    })
}
