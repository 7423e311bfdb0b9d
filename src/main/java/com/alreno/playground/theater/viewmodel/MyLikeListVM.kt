/*
 * Pages through the user's liked theaters and shows them in a list. loadData asks
 * TheaterModel.getMyPraise for the current page, wraps each returned entry in a MyPraiseListItemVM
 * and puts it in obItems: a refresh replaces the list, a later page adds to it. The adapter draws
 * each item's thumbnail and name and opens EpisodePlayListActivity for that theater when the row
 * is tapped. hasMore stays true while pages keep returning entries.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.brimeto.base.adapter.CommonBindingRecyclerAdapter
import com.brimeto.base.utils.ImageLoader
import com.brimeto.base.viewmodel.LoadMoreViewModel
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.TheaterListDataBean
import com.alreno.playground.theater.databinding.TheaterMyPraiseListItemLayoutBinding
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import com.alreno.playground.theater.viewmodel.item.MyPraiseListItemVM
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.tatarka.bindingcollectionadapter2.ItemBinding

class MyLikeListVM(application: Application) : LoadMoreViewModel(application) {
    val obItems: ObservableArrayList<MyPraiseListItemVM> = ObservableArrayList()
    /**
     * Every item uses the same row layout under the same binding variable, so the list holds only
     * one row type.
     */
    val itemBinding: ItemBinding<MyPraiseListItemVM> =
        ItemBinding.of<MyPraiseListItemVM> { itemBinding, _, _ ->
            itemBinding.set(BR.extraField, R.layout.theater_my_praise_list_item_layout)
        }

    var adapter: CommonBindingRecyclerAdapter<MyPraiseListItemVM> =
        object : CommonBindingRecyclerAdapter<MyPraiseListItemVM>() {
            override fun onBindBinding(
                binding: ViewDataBinding, variableId: Int, layoutRes: Int,
                position: Int, item: MyPraiseListItemVM,
            ) {
                // Nothing to bind until the adapter is attached
                recyclerView?.let {
                    super.onBindBinding(binding, variableId, layoutRes, position, item)
                    (binding as TheaterMyPraiseListItemLayoutBinding).run {
                        ImageLoader.ImageBuilder.with()
                            .setPlaceHolder(R.mipmap.theater_placeholder)
                            .setUrl(item.theaterInfo?.thumb)
                            .setTargetView(ivThumb)
                            .start()
                        tvPlayName.text = item.theaterInfo?.name
                        // The tag is rewritten on every bind, but the listener below is attached
                        // only once per view. The listener reads the tag when tapped, so a
                        // recycled row opens its current item and not the first one it showed.
                        root.setTag(R.id.item_value, item)
                        if (!root.hasOnClickListeners()) {
                            root.setOnClickListener {
                                val vm = binding.root.getTag(R.id.item_value) as MyPraiseListItemVM
                                // A theater with no dramaNum opens at episode 1.
                                EpisodePlayListActivity.launch(vm.theaterInfo?.vid, vm.theaterInfo?.dramaNum ?: 1)
                            }
                        }
                    }
                }

            }
        }


    override fun loadData(isRefresh: Boolean) {
        TheaterModel.getMyPraise(lifecycleProvider, page)
            .safeSubscribe(object :
                HttpSubscribeImpl<BaseResponse<TheaterListDataBean>>(this@MyLikeListVM) {
                // Emptiness is judged on the list built so far, not on this response. An empty
                // later page therefore does not mark the screen empty while earlier items are
                // shown.
                override fun isEmpty(body: BaseResponse<TheaterListDataBean>?): Boolean {
                    return obItems.isEmpty()
                }

                override fun onBusinessSuccess(response: BaseResponse<TheaterListDataBean>) {
                    // A refresh clears the old rows before adding new ones. A load-more keeps them
                    // and adds to the end.
                    if (isRefresh) {
                        obItems.clear()
                    }
                    response.result?.list?.forEach {
                        obItems.add(MyPraiseListItemVM(this@MyLikeListVM, it))
                    }
                    // Paging goes on while a page has at least one entry. For example, 10 entries
                    // set true, while an empty or missing list sets false, so one extra request
                    // ends paging.
                    hasMore.value = (((response.result?.list?.size ?: 0) > 0))

                }
            }

            )
    }

}
