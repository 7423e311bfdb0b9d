/*
 * Drives the paged list of pursued titles: each loadData call fetches the page held in the
 * inherited pages field and wraps every entry in a PursueWatchItemVM bound to one item layout. A
 * refresh replaces the list, while other loads append to it, and hasMore is recomputed from the
 * server count after every success.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.brimeto.base.viewmodel.LoadMoreViewModel
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.TheaterListDataBean
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.viewmodel.item.PursueWatchItemVM
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.tatarka.bindingcollectionadapter2.ItemBinding

class PursueWatchVM(application: Application) : LoadMoreViewModel(application) {
    val obItems = ObservableArrayList<PursueWatchItemVM>()

    val onItemBinding = ItemBinding.of<PursueWatchItemVM>(
        BR.extraField, R.layout.theater_collect_item_watching_layout
    )

    override fun loadData(isRefresh: Boolean) {
        // The base call runs first, and pages is read only after it.
        super.loadData(isRefresh)
        TheaterModel.getPursueWatchList(getLifecycleProvider(), pages)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<TheaterListDataBean>>(
                this
            ) {
                // Emptiness is judged on the accumulated items rather than the response, so an
                // empty later page does not report an empty list while earlier items are still
                // shown.
                override fun isEmpty(body: BaseResponse<TheaterListDataBean>?): Boolean {
                    return obItems.size == 0
                }

                override fun onBusinessSuccess(response: BaseResponse<TheaterListDataBean>) {
                    // Clearing happens only on success, so a failed refresh keeps the old items
                    // visible.
                    if (isRefresh) {
                        obItems.clear()
                    }
                    response.result?.list?.forEach {
                        obItems.add(PursueWatchItemVM(this@PursueWatchVM, it))
                    }
                    // For example, a count of 25 with 20 items loaded gives true, and a count of
                    // 20 gives false; a null result counts as 0, which gives false.
                    hasMore.value = (response.result?.count ?: 0 > obItems.size)
                }
            })
    }
}
