/*
 * Row for one watch history entry. A tap opens the player with the series id and the episode
 * number stored in the record.
 */
package com.alreno.playground.theater.viewmodel.item

import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import com.alreno.playground.theater.viewmodel.WatchRecordVM
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

/**
 * 观看记录item
 */
class WatchRecordItemVM(viewModel: WatchRecordVM, val theaterInfo: EpisodeInfoBean) : ItemViewModel<WatchRecordVM>(viewModel) {

    /**
     * Opens the player at the episode last watched.
     */
    val onItemClickCommand = BindingCommand<Any>(BindingAction {
        // Unlike the other rows, this also passes dramaNum, so the player gets the episode along
        // with the series.
        EpisodePlayListActivity.launch(theaterInfo.vid, theaterInfo.dramaNum)
    })
}
