/*
 * Lists the entries the user is following, one per row, each backed by a new PursueWatchItemVM
 * that is bound to the row's layout. The item view model reports a removed vid through its
 * callBack. The adapter then deletes that entry from mData, animates the removal and tells its own
 * callBack with an empty string. addData appends further entries and redraws the whole list.
 */
package com.alreno.playground.theater.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.brimeto.base.adapter.BindingViewHolder
import com.brimeto.base.function.Func1
import com.brimeto.base.utils.ImageLoader
import com.alreno.game.common.adapter.AbstractVLayoutBaseAdapter
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.databinding.TheaterCollectItemWatchingLayoutBinding
import com.alreno.playground.theater.viewmodel.PursueWatchVM
import com.alreno.playground.theater.viewmodel.item.PursueWatchItemVM
import me.goldze.mvvmhabit.utils.Utils

public class CollectItemWatchingAdapter(
    context: Context,
    data: ArrayList<EpisodeInfoBean>
) : AbstractVLayoutBaseAdapter<TheaterCollectItemWatchingLayoutBinding, ArrayList<EpisodeInfoBean>>(
    context,
    data,
    2
) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.theater_collect_item_watching_layout
    }

    /**
     * Set by the owner to learn of removals. It receives an empty string, and it may stay null.
     */
    var callBack: Func1<String>? = null

    fun addData(data: List<EpisodeInfoBean>) {
        mData.addAll(data)
        // A full refresh follows the append, rather than a range insert.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    public override fun onBindViewHolder(
        holder: BindingViewHolder<TheaterCollectItemWatchingLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // Each bind builds a fresh PursueWatchItemVM over a fresh PursueWatchVM on the
        // application, so nothing is shared between rows or kept between binds.
        val pursueWatchItemVM: PursueWatchItemVM = PursueWatchItemVM(
            PursueWatchVM(Utils.getApplication()),
            getData().get(position)
        )
        pursueWatchItemVM
            .callBack = object : Func1<String> {
                public override fun run(param: String?) {
                    // the last entry with the removed vid is dropped
                    var index: Int = -1
                    for (i in mData.indices) {
                        if (param == mData.get(i).vid) {
                            index = i
                        }
                    }
                    // With no match, index stays -1 and both the list and callBack are left alone.
                    // For example, param "v2" in [v1, v2, v3] removes position 1.
                    if (index >= 0) {
                        mData.removeAt(index)
                        notifyItemRemoved(index)
                        callBack?.run("")
                    }
                }
            }
        holder.binding.setItemViewModel(pursueWatchItemVM)
        // The thumbnail URL is read back from the item view model's obItem, not from the list
        // entry directly.
        ImageLoader.ImageBuilder.with(mContext)
            .setPlaceHolder(R.mipmap.theater_placeholder)
            .setCornerDp(5)
            .setUrl(pursueWatchItemVM.obItem.get()?.thumb)
            .setTargetView(holder.binding.ivThumb)
            .start()
    }

    public override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }
}
