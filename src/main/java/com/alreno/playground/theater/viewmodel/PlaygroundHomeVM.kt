/*
 * Backs the theater home screen: loadCategory and requestWatchRecode each fetch data through
 * TheaterModel and publish it into LiveData for the view to observe, and onBackNovelCommand routes
 * back to the main activity. The two loads are independent and can run in any order, and each
 * leaves its LiveData unchanged when the response carries no usable data.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.trello.rxlifecycle4.android.FragmentEvent
import com.alreno.game.common.theater.ITheaterService
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.bean.PlayCategoryBean
import com.alreno.playground.theater.bean.PlayCategoryDataBean
import com.alreno.playground.theater.bean.TheaterListDataBean
import com.alreno.playground.theater.model.TheaterModel
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.RxUtils

class PlaygroundHomeVM(application: Application) : BaseViewModel(application) {
    val lvCategory = MutableLiveData<List<PlayCategoryBean>>()
    val lvLastWatch = MutableLiveData<EpisodeInfoBean>()
    val obBackNovelVisible = ObservableInt(0)

    val onBackNovelCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            ARouter.getInstance().build("/main/MainActivity")
                .withInt("position", -1)
                .navigation()
            // The main activity is opened in every case, but this screen is finished only for a
            // market package, so otherwise it stays on the back stack below the main activity.
            if (!ITheaterService.getInstance().isMarketPackage) {
                return
            }
            finish()
        }
    })

    fun loadCategory() {
        // The request is bound to the fragment DESTROY event, so a response that arrives after the
        // fragment is destroyed is not delivered and lvCategory is not updated.
        TheaterModel.getTheaterCategory(null)
            .compose(RxUtils.bindToLifecycle(getLifecycleProvider(), FragmentEvent.DESTROY))
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<PlayCategoryDataBean>>(this) {
                override fun onBusinessSuccess(response: BaseResponse<PlayCategoryDataBean>) {
                    // A null result or list leaves the previously posted categories in place
                    // instead of clearing them.
                    response.result?.list?.let {
                        lvCategory.value = it
                    }
                }
            })
    }

    fun requestWatchRecode() {
        val tempModel = TheaterModel
        val page = 1
        val lifeCycle = getLifecycleProvider()
        // Asks for page 1 with a second argument of 1; only the first record of the result is used
        // as the last-watched episode.
        tempModel.getWatchRecordList(lifeCycle, page, 1).safeSubscribe(object : HttpSubscribeImpl<BaseResponse<TheaterListDataBean>>(null){
            override fun onBusinessSuccess(response: BaseResponse<TheaterListDataBean>) {
                response.result?.let { data ->
                    if(data.list?.size ?: 0 > 0) {
                        lvLastWatch.value = data.list!![0]
                    }
                }
            }
        })
    }


}
