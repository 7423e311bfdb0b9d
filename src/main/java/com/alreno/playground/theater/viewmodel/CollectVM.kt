/*
 * Loads a short watch-record list and a paged video list, and publishes them together through
 * lvCollectData. Each loadData call creates a CollectData that the request callbacks fill in and
 * mark with a bit as each request finishes; notifyData posts it only once both bits are set. A
 * refresh starts both requests, while load-more sends only the video request. The last vid of each
 * page is kept in PlaygroundHomeFragment.choiceRefreshVid and read into refreshVid on the next
 * refresh.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.brimeto.base.viewmodel.LoadMoreViewModel
import com.alreno.playground.theater.bean.TheaterListDataBean
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.ui.PlaygroundHomeFragment
import io.reactivex.rxjava3.disposables.Disposable
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl

class CollectVM(application: Application) : LoadMoreViewModel(application) {
    var refreshVid: String? = null

    val lvCollectData = MutableLiveData<CollectData>()

    override fun loadData(isRefresh: Boolean) {
        super.loadData(isRefresh)
        val collectData = CollectData(isRefresh)
        if (isRefresh) {
            refreshVid = PlaygroundHomeFragment.choiceRefreshVid
            requestWatchRecode(collectData)
        } else {
            // Load-more sends no watch-record request, so its bit is set now, and only the video
            // list has to finish before notifyData posts.
            collectData.hasReceiveAll = collectData.hasReceiveAll or 1
        }

        // refreshVid changes only on refresh, so load-more pages reuse the vid captured at the
        // last refresh.
        TheaterModel.getVideoList(lifecycleProvider, "1", refreshVid, pages, 5)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<TheaterListDataBean>>(this) {
                override fun onBusinessSuccess(response: BaseResponse<TheaterListDataBean>) {
                    response.result?.apply {
                        collectData.pursueWatch = this
                        if ((list?.size ?: 0) > 0) {
                            PlaygroundHomeFragment.choiceRefreshVid = list?.get(list!!.size - 1)?.vid
                        }
                    }
                }


                override fun onComplete() {
                    super.onComplete()
                    // Setting the bit on both success and failure lets the combined result post
                    // even when this request fails; OR-ing makes setting it twice harmless.
                    collectData.hasReceiveAll = collectData.hasReceiveAll or 2
                    notifyData(collectData)
                    if (viewModel == null) dismissDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    collectData.hasReceiveAll = collectData.hasReceiveAll or 2
                    notifyData(collectData)
                    if (viewModel == null) dismissDialog()
                }
            })
    }

    /**
     * Posts at once when justWatch is set, otherwise only when hasReceiveAll equals 3. For
     * example, on a refresh whose watch records finish first, the value goes 1 then 3, so only the
     * second call posts. value is set directly, so this must run on the main thread.
     */
    fun notifyData(data: CollectData) {
        if (data.justWatch)
            lvCollectData.value = data
        else if (data.hasReceiveAll == (1 or 2))
            lvCollectData.value = data
    }

    /**
     * Always fetches page 1 with 5 items; the dialog shown on subscribe is dismissed when the
     * request ends, whether it succeeds or fails.
     */
    fun requestWatchRecode(collectData: CollectData) {
        TheaterModel.getWatchRecordList(lifecycleProvider, page = 1, pageSize = 5)
            .safeSubscribe(object :
                HttpSubscribeImpl<BaseResponse<TheaterListDataBean>>(null) {
                override fun onBusinessSuccess(response: BaseResponse<TheaterListDataBean>) {
                    response.result?.apply {
                        collectData.watchRecord = this
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    collectData.hasReceiveAll = collectData.hasReceiveAll or 1
                    notifyData(collectData)
                    dismissDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    collectData.hasReceiveAll = collectData.hasReceiveAll or 1
                    notifyData(collectData)
                    dismissDialog()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    if (!collectData.justWatch) showDialog()
                }
            })
    }

    class CollectData(val isRefresh: Boolean) {

        var pursueWatch: TheaterListDataBean? = null
        var watchRecord: TheaterListDataBean? = null
        // bit 1: watch record finished, bit 2: pursue list finished
        var hasReceiveAll: Int = 0
        var justWatch: Boolean = false
    }
}
