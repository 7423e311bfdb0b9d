/*
 * Item view model that exposes one episode through obInfo for data binding; the episode may be
 * null, and the class is open to subclasses.
 */
package com.alreno.playground.theater.viewmodel.item

import androidx.databinding.ObservableField
import com.alreno.playground.theater.bean.EpisodeInfoBean
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.ItemViewModel

open class MyPraiseListItemVM(viewModel: BaseViewModel, val theaterInfo: EpisodeInfoBean?) : ItemViewModel<BaseViewModel>(viewModel) {
    val obInfo = ObservableField<EpisodeInfoBean>()

    init {
        obInfo.set(theaterInfo)
    }
}
