/*
 * Item view model for one row of the pursue-watch list. It shows an episode and a VIP tag, and a
 * click opens the episode play list. A more dialog lets the user cancel pursuit on the server. On
 * success the item removes itself from the parent's obItems and passes the vid to callBack.
 */
package com.alreno.playground.theater.viewmodel.item

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.brimeto.base.function.Func1
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import com.alreno.playground.theater.ui.dialog.PursueWatchMoreDialog
import com.alreno.playground.theater.viewmodel.PursueWatchVM
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl

/**
 * 追剧界面item
 */
class PursueWatchItemVM(viewModel: PursueWatchVM, val itemData: EpisodeInfoBean) : ItemViewModel<PursueWatchVM>(viewModel) {
    val obItem = ObservableField<EpisodeInfoBean>()
    val obVipTagVisible = ObservableInt(View.GONE)

    init {
        obItem.set(itemData)

        // Only vip values 2 and 3 show the tag; every other value, including null, hides it.
        if (itemData.vip == 2 || itemData.vip == 3) {
            obVipTagVisible.set(View.VISIBLE)
        } else {
            obVipTagVisible.set(View.GONE)
        }
    }

    val onItemClickCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // A missing vid is passed on as an empty string.
            EpisodePlayListActivity.launch(itemData.vid ?: "", itemData.dramaNum)
        }
    })

    val onMoreCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // If there is no current activity, no dialog is shown and nothing happens.
            AppManager.getAppManager().getCurrentActivity()?.let {
                PursueWatchMoreDialog.show(it, object : Func1<String> {
                    // The dialog's parameter is ignored, and the cancel request always uses this
                    // item's vid.
                    override fun run(parameter: String?) {
                        TheaterModel
                            .cancelPursueWatch(null, itemData.vid ?: "")
                            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<Any>>(null) {
                                override fun onBusinessSuccess(response: BaseResponse<Any>) {
                                    // Removal comes before the callback, so the row has already
                                    // left the list when the owner is notified.
                                    parentViewModel?.obItems?.remove(this@PursueWatchItemVM)

                                    callBack?.run(itemData.vid ?: "")
                                }
                            })
                    }
                })
            }
        }
    })

    /**
     * Set by the owner after construction; while it is null, a cancel removes the row without
     * notifying anyone.
     */
    var callBack: Func1<String>? = null
}
