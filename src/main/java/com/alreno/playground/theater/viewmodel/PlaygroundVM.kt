/*
 * Loads one category's series page by page into one bound list, which can start with a config menu
 * row. setCategoryId must come first, because loadData requests nothing without an id. A refresh
 * also requests the top config, and its row is inserted or replaced at index 0. The series request
 * appends rows; on refresh it first clears the list back to the current menu row. Both requests
 * share obItems and menuItem, so either may answer first.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.brimeto.base.viewmodel.LoadMoreViewModel
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater._enum.ViewTypeEnum
import com.alreno.playground.theater.bean.TheaterListDataBean
import com.alreno.playground.theater.bean.TopConfigDataBean
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.viewmodel.item.PlaygroundPlayItemVM
import com.alreno.playground.theater.viewmodel.item.PlaygroundTopConfigMenuItemVM
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * One category page of the theater: the top config menu followed by the category's series, 10 a
 * page.
 */
class PlaygroundVM(application: Application) : LoadMoreViewModel(application) {
    private var categoryId: String? = null
    private var menuItem: PlaygroundTopConfigMenuItemVM? = null

    val obItems = ObservableArrayList<PlaygroundPlayItemVM>()
    /**
     * Series rows get the play item layout, and any other view type, such as the menu row, gets
     * the menu layout.
     */
    val itemBinding: ItemBinding<PlaygroundPlayItemVM> = ItemBinding.of { itemBinding, _, item ->
        if (item.viewType == ViewTypeEnum.ITEM_THEATER) {
            itemBinding.set(BR.viewModelField, R.layout.theater_playground_play_item_layout)
        } else {
            itemBinding.set(BR.viewModelField, R.layout.theater_item_playground_menu_layout)
        }
    }

    fun setCategoryId(id: String?) {
        categoryId = id
    }

    override fun loadData(isRefresh: Boolean) {
        super.loadData(isRefresh)
        // The base loadData has already run at this point, even when no category is set.
        val id = categoryId ?: return
        if (isRefresh) {
            requestTopConfig()
        }
        // pages comes from LoadMoreViewModel; each page holds 10 series.
        TheaterModel.getVideoList(lifecycleProvider, id, null, pages, 10)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<TheaterListDataBean>>(this) {
                // Emptiness is judged by the rows already in the list, not by the response body.
                override fun isEmpty(body: BaseResponse<TheaterListDataBean>?): Boolean = obItems.isEmpty()

                override fun onBusinessSuccess(response: BaseResponse<TheaterListDataBean>) {
                    if (isRefresh) {
                        obItems.clear()
                        // The old rows are dropped, but the current menu row stays first. If the
                        // config has not answered yet, requestTopConfig inserts its row at 0
                        // later.
                        menuItem?.let { obItems.add(it) }
                    }
                    response.result?.list?.forEach {
                        obItems.add(PlaygroundPlayItemVM(this@PlaygroundVM, it))
                    }
                    // Only series rows are counted against the server total, so the menu row never
                    // counts. With a count of 25 and 20 series shown, more can load; at 25 there
                    // is no more. A missing count is read as 0, which ends loading.
                    hasMore.value = (response.result?.count ?: 0) > obItems.count { it.viewType == ViewTypeEnum.ITEM_THEATER }
                }
            })
    }

    /**
     * The menu row stays first, whichever of the two requests answers first.
     */
    private fun requestTopConfig() {
        TheaterModel.getTopConfig(lifecycleProvider)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<TopConfigDataBean>>(null) {
                override fun onBusinessSuccess(response: BaseResponse<TopConfigDataBean>) {
                    val list = response.result?.list
                    if (list.isNullOrEmpty()) return
                    val item = PlaygroundTopConfigMenuItemVM(this@PlaygroundVM, list)
                    // A menu row still at the head is replaced in place. Otherwise the new row is
                    // inserted at 0: on the first load, or after a refresh cleared the list before
                    // the series answered.
                    if (menuItem != null && obItems.firstOrNull() == menuItem) {
                        obItems[0] = item
                    } else {
                        obItems.add(0, item)
                    }
                    menuItem = item
                }
            })
    }
}
