/*
 * Renders a single row showing the label string passed at construction, used as a section header
 * in a linear layout.
 */
package com.alreno.playground.theater.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.brimeto.base.adapter.BindingViewHolder
import com.alreno.game.common.adapter.AbstractVLayoutBaseAdapter
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterCollectItemLabelLayoutBinding

class CollectItemLabelAdapter(context: Context, label: String) :
    AbstractVLayoutBaseAdapter<TheaterCollectItemLabelLayoutBinding, String>(context, label, 0) {

    public override fun getItemCount(): Int {
        // Exactly one row, whatever the label holds.
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.theater_collect_item_label_layout
    }

    public override fun onBindViewHolder(
        holder: BindingViewHolder<TheaterCollectItemLabelLayoutBinding>,
        position: Int
    ) {
        // The label handed to the base class at construction is read back through getData; an
        // empty label leaves the text view empty.
        holder.binding.tvLabel.setText(getData())
    }
}
