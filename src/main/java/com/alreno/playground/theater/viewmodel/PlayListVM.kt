/*
 * Backs an episode player list whose rows are PlayControlItemVM entries in obItems, indexed by
 * position. getPlayUrl fetches an episode's play URL and saves it on the row at that position. It
 * also resets or raises that row's failure count and, unless silent, sends an EpisodePlayUrl
 * through lvEpisodePlayUrl for the screen to play. userVideoPraise sends a like and copies the
 * returned state into the row's observables. addWatchRecord sends a watch record and ignores the
 * reply. Rows must already be in obItems before URLs are requested for their positions.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.brimeto.base.viewmodel.RefreshViewModel
import com.alreno.playground.theater.bean.EpisodeDataBean
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.bean.PraiseDataBean
import com.alreno.playground.theater.bean.VideoPlayerUrlData
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.http.ResponseThrowable
import me.goldze.mvvmhabit.network.HttpSubscribeImpl

open class PlayListVM(application: Application) : RefreshViewModel(application) {

    val obItems = ObservableArrayList<PlayControlItemVM>()

    var vid: String? = null

    val lvAllEpisode = MutableLiveData<EpisodeDataBean>()

    val lvEpisodePlayUrl = MutableLiveData<EpisodePlayUrl>()

    val lvClickChooseEpisode = SingleLiveEvent<EpisodeInfoBean>()

    val lvCancelRecharge = MutableLiveData<EpisodePlayListVM.RechargeData>()

    val lvShowRechargeVipWarn = SingleLiveEvent<PlayControlItemVM>()

    val obPursueWatchVisible = ObservableInt()

    /**
     * Carries enough for the screen to play the URL and know which row and episode it belongs to.
     */
    data class EpisodePlayUrl(val vid: String, val url: String, val position: Int, val dramaNum: Int)

    /**
     * By default this maps a 1-based episode number to a 0-based row, so dramaNum 3 gives 2.
     * fromOrigin is unused here, and subclasses may map differently.
     */
    open fun getTargetRealPos(dramaNum: Int, fromOrigin: Boolean = false): Int {
        return dramaNum - 1
    }

    fun addWatchRecord(vid: String, cnt: Int, publishTime: String) {
        TheaterModel.addWatchRecord(lifecycleProvider, vid, cnt, publishTime)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<*>>(null) {
                override fun onBusinessSuccess(response: BaseResponse<*>) {
                }
            })
    }

    fun getPlayUrl(
        vid: String, position: Int, dramaNum: Int, silent: Boolean = false,
    ) {
        // An empty vid skips the request.
        if (TextUtils.isEmpty(vid))
            return
        TheaterModel.getEpisodePlayUrl(lifecycleProvider, vid, dramaNum)
            .safeSubscribe(object :
                HttpSubscribeImpl<BaseResponse<VideoPlayerUrlData>>(null) {
                override fun onBusinessSuccess(response: BaseResponse<VideoPlayerUrlData>) {
                    // The row is looked up when the reply arrives, so position must still be a
                    // valid index into obItems then.
                    obItems[position].playUrl = response.result?.url
                    // getPlayUrlTimes counts failed fetches since the last success. Both failure
                    // paths below raise it by one, and a success sets it back to 0.
                    obItems[position].getPlayUrlTimes = 0
                    // A silent call only stores the URL on the row. A normal call also emits it,
                    // but only when the URL is present.
                    if (!silent)
                        response.result?.url?.let {
                            lvEpisodePlayUrl.value = EpisodePlayUrl(vid, it, position, dramaNum)
                        }
                }

                override fun onFailed(throwable: ResponseThrowable?) {
                    super.onFailed(throwable)
                    obItems[position].getPlayUrlTimes++
                }

                override fun onBusinessFail(body: BaseResponse<VideoPlayerUrlData>?) {
                    super.onBusinessFail(body)
                    obItems[position].getPlayUrlTimes++
                }
            })
    }

    fun userVideoPraise(itemV: PlayControlItemVM, force: Boolean = false) {
        itemV.itemValue?.let {
            // Nothing is sent if the row is already liked, unless force is set.
            if (!itemV.obIsPraise.get() || force)
                TheaterModel.userVideoPraise(
                    it.vid ?: "",
                    it.id ?: "",
                    it.dramaNum,
                ).safeSubscribe(object :
                    HttpSubscribeImpl<BaseResponse<PraiseDataBean>>(null) {
                    override fun onBusinessSuccess(response: BaseResponse<PraiseDataBean>) {
                        response.result?.let { result ->
                            itemV.obIsPraise.set((result.praiseStatus ?: "0") == "1")
                            itemV.obPraiseCnt.set(result.praiseCnt)
                            // The drawable is set after the liked flag and count are updated.
                            itemV.obPraiseDrawable.set(itemV.likeRes)
                        }
                    }
                })
        }
    }

}
