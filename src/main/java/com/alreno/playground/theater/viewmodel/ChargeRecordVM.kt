/*
 * Loads charge records page by page and exposes them as a bindable list for a RecyclerView.
 * loadData asks TheaterModel for the page held in pages, wraps each returned record in a
 * ChargeRecordItemVM and appends it to obItems, which the layout binds through onItemBinding and
 * adapter. After every page, hasMore is recomputed from the server's total.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.brimeto.base.adapter.CommonBindingRecyclerAdapter
import com.brimeto.base.viewmodel.LoadMoreViewModel
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.ChargeRecordDataBean
import com.alreno.playground.theater.databinding.TheaterItemChargeRecordLayoutBinding
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.viewmodel.item.ChargeRecordItemVM
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.tatarka.bindingcollectionadapter2.ItemBinding

class ChargeRecordVM(application: Application) : LoadMoreViewModel(application) {

    val obItems = ObservableArrayList<ChargeRecordItemVM>()

    val onItemBinding = ItemBinding.of<ChargeRecordItemVM>(BR.extraField, R.layout.theater_item_charge_record_layout)

    val adapter = object : CommonBindingRecyclerAdapter<ChargeRecordItemVM>() {
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: ChargeRecordItemVM?
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            // The cast assumes every row uses the charge record item layout; binding any other
            // layout here throws ClassCastException.
            val b = binding as TheaterItemChargeRecordLayoutBinding
            // Only the first row shows the top spacer; the else branch must reset it to GONE
            // because RecyclerView reuses views, and a view last bound at position 0 would
            // otherwise keep its spacer.
            if (position == 0) {
                b.vTopMargin.visibility = View.VISIBLE
            } else {
                b.vTopMargin.visibility = View.GONE
            }
        }
    }

    override fun loadData(isRefresh: Boolean) {
        super.loadData(isRefresh)

        TheaterModel.getChargeRecordList(lifecycleProvider, pages)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<ChargeRecordDataBean>>(this) {
                // Answers from the accumulated obItems rather than the response body, so an empty
                // later page still reports false while earlier rows are held.
                override fun isEmpty(body: BaseResponse<ChargeRecordDataBean>?): Boolean = obItems.isEmpty()

                override fun onBusinessSuccess(response: BaseResponse<ChargeRecordDataBean>) {
                    // Old rows are cleared only once the refresh succeeds, so a failed refresh
                    // leaves them in place.
                    if (isRefresh) obItems.clear()
                    response.result?.list?.forEach {
                        obItems.add(ChargeRecordItemVM(this@ChargeRecordVM, it))
                    }
                    // With count 23 and pages of 10, the list holds 20 after two pages, so hasMore
                    // is true; after the third it holds 23, so hasMore becomes false. A missing
                    // result counts as 0.
                    hasMore.value = (response.result?.count ?: 0) > obItems.size
                }
            })
    }
}
