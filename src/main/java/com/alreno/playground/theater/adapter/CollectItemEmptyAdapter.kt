/*
 * Shows one fixed empty-state row for the collection list in a linear layout. Its button, guarded
 * against repeated taps by RxUtils.onMultiClick, sends the user to the theater main screen on tab
 * 1.
 */
package com.alreno.playground.theater.adapter

import android.content.Context
import android.view.View
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.brimeto.base.adapter.BindingViewHolder
import com.alreno.game.common.adapter.AbstractVLayoutBaseAdapter
import com.alreno.game.common.theater.ITheaterService
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterEmptyPursueWatchLayoutBinding
import me.goldze.mvvmhabit.utils.RxUtils

class CollectItemEmptyAdapter(context: Context) :
    AbstractVLayoutBaseAdapter<TheaterEmptyPursueWatchLayoutBinding, String?>(context, null, 3) {

    override fun getItemCount(): Int {
        // Always one row, because the base class is given null data and nothing here reads it.
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.theater_empty_pursue_watch_layout
    }

    public override fun onBindViewHolder(
        holder: BindingViewHolder<TheaterEmptyPursueWatchLayoutBinding>,
        position: Int
    ) {
        RxUtils.onMultiClick(holder.binding.tvGoWatch, object : View.OnClickListener {
            public override fun onClick(view: View?) {
                // Only a context and tab 1 are passed, so no uri or category goes with this
                // navigation.
                ITheaterService.getInstance().navToMain(mContext, 1)
            }
        })
    }
}
