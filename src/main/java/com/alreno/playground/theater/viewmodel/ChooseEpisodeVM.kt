/*
 * Holds the episode list for an episode picker and the number of the episode now playing. setData
 * wraps each EpisodeInfoBean in a ChooseEpisodeItemVM for binding, and currentPlay updates
 * obCurrentPlay, which starts at -1.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.viewmodel.item.ChooseEpisodeItemVM
import me.goldze.mvvmhabit.base.BaseViewModel
import me.tatarka.bindingcollectionadapter2.ItemBinding

class ChooseEpisodeVM (application: Application) : BaseViewModel(application) {

    var videoInfo: EpisodeInfoBean? = null
    val obItems = ObservableArrayList<ChooseEpisodeItemVM>()

    val onItemBinding = ItemBinding.of<ChooseEpisodeItemVM>(BR.extraField, R.layout.theater_item_choose_episode_layout)

    val obCurrentPlay = ObservableInt(-1)

    fun currentPlay(dramaNum: Int) {
        obCurrentPlay.set(dramaNum)
    }


    /**
     * Appends without clearing obItems, so each call adds every episode again after any already
     * present.
     */
    fun setData(allEpisode: Array<EpisodeInfoBean>) {

        for (model: EpisodeInfoBean in allEpisode) {
            obItems.add(ChooseEpisodeItemVM(this, model))
        }
    }
}
