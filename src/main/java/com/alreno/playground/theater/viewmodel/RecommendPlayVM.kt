/*
 * Loads recommended episodes into the play list inherited from PlayListVM, wrapping each episode
 * in a PlayControlItemVM that is bound to the player-control layout.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import com.brimeto.base.adapter.CommonBindingRecyclerAdapter
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.EpisodeDataBean
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.tatarka.bindingcollectionadapter2.ItemBinding

class RecommendPlayVM(application: Application) : PlayListVM(application) {

    val obItemBinding: ItemBinding<PlayControlItemVM> = ItemBinding.of(BR.viewModelField, R.layout.theater_item_player_controll_layout)
    val adapter: CommonBindingRecyclerAdapter<PlayControlItemVM> = object : CommonBindingRecyclerAdapter<PlayControlItemVM>() {}
    /**
     * The parent's request runs first; on success obItems is cleared and rebuilt, each item
     * getting the shared videoInfo and its index in the list, and lvAllEpisode receives the whole
     * result. A null list leaves obItems empty, and a null result also sets lvAllEpisode to null.
     */
    override fun requestData() {
        super.requestData()
        TheaterModel
                .getRecommendVideo(lifecycleProvider)
                .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<EpisodeDataBean>>(this) {
                    override fun onBusinessSuccess(response: BaseResponse<EpisodeDataBean>) {
                        obItems.clear()
                        response.result?.list?.forEachIndexed { index, episodeInfoBean ->
                            obItems.add(PlayControlItemVM(this@RecommendPlayVM, response.result?.videoInfo, episodeInfoBean, index))
                        }
                        lvAllEpisode.value = response.result
                    }
                })
    }

}
