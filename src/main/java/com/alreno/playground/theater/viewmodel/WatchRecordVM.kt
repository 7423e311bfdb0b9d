/*
 * Loads the watch-record list from TheaterModel in pages of 10 and wraps each entry in a
 * WatchRecordItemVM kept in obItems. The item binding and adapter render those items with the
 * watch-record layout. A refresh clears obItems before adding rows, and any other load appends to
 * them.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.brimeto.base.adapter.CommonBindingRecyclerAdapter
import com.brimeto.base.viewmodel.LoadMoreViewModel
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.TheaterListDataBean
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.viewmodel.item.WatchRecordItemVM
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.tatarka.bindingcollectionadapter2.ItemBinding

class WatchRecordVM(application: Application) : LoadMoreViewModel(application) {
    val obItems = ObservableArrayList<WatchRecordItemVM>()
    val onItemBinding = ItemBinding.of<WatchRecordItemVM>(BR.extraField, R.layout.theater_item_watch_record_layout)
    val adapter: CommonBindingRecyclerAdapter<WatchRecordItemVM> = object : CommonBindingRecyclerAdapter<WatchRecordItemVM>() {}

    override fun loadData(isRefresh: Boolean) {
        super.loadData(isRefresh)

        TheaterModel
            .getWatchRecordList(lifecycleProvider, page, 10)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<TheaterListDataBean>>(this) {
                override fun onBusinessSuccess(response: BaseResponse<TheaterListDataBean>) {
                    if (isRefresh) {
                        obItems.clear()
                    }

                    response.result?.list?.forEach {
                        obItems.add(WatchRecordItemVM(this@WatchRecordVM, it))
                    }
                    // More pages remain while the server total is above the count held. With a
                    // count of 25, two pages give 20 items and hasMore is true; the third page
                    // gives 25 and hasMore is false. A missing result counts as 0, which gives
                    // false.
                    hasMore.value = (response.result?.count ?: 0) > obItems.size
                }

                // Emptiness is judged from the accumulated list, not the response, so an empty
                // later page after earlier rows is not reported as empty.
                override fun isEmpty(body: BaseResponse<TheaterListDataBean>?): Boolean {
                    return obItems.isEmpty()
                }
            })
    }
}
