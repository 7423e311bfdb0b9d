/*
 * Lays out up to four watch-record entries as one grid row of four columns, with 10dp gaps and
 * 15dp side padding. Each cell loads its thumbnail with 10dp corners, shows the name, and shows a
 * VIP tag for vip 2 or 3. Tapping a cell's thumbnail opens the episode list for that entry's vid
 * and dramaNum. When more entries exist than fit, the fourth cell instead shows a mask that opens
 * the full record screen.
 */
package com.alreno.playground.theater.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.brimeto.base.adapter.BindingViewHolder
import com.brimeto.base.utils.ImageLoader
import com.alreno.game.common.adapter.AbstractVLayoutBaseAdapter
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.databinding.TheaterCollectItemWatchRecordLayoutBinding
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import me.goldze.mvvmhabit.utils.DensityUtils

class CollectItemWatchRecordAdapter(context: Context, data: List<EpisodeInfoBean>) :
    AbstractVLayoutBaseAdapter<TheaterCollectItemWatchRecordLayoutBinding, List<EpisodeInfoBean>>(
        context,
        data,
        1
    ) {

    public override fun getItemCount(): Int {
        // Caps the rows at four: a list of 7 shows 4 cells, a list of 2 shows 2, and an empty list
        // shows none.
        return Math.min(4, getData().size)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper: GridLayoutHelper = GridLayoutHelper(4)
        // With auto-expand off, fewer than four items keep their column width instead of
        // stretching to fill the row.
        helper.setAutoExpand(false)
        helper.setHGap(DensityUtils.dp2px(10f))
        val padding: Int = DensityUtils.dp2px(15f)
        helper.setPadding(padding, 0, padding, 0)
        return helper
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.theater_collect_item_watch_record_layout
    }

    public override fun onBindViewHolder(
        holder: BindingViewHolder<TheaterCollectItemWatchRecordLayoutBinding>,
        position: Int
    ) {
        ImageLoader.ImageBuilder.with()
            .setUrl(getData().get(position).thumb)
            .setCornerDp(10)
            .setScaleType(ImageView.ScaleType.FIT_XY)
            .setPlaceHolder(R.mipmap.theater_placeholder)
            .setTargetView(holder.binding.ivThumb)
            .start()
        holder.binding.tvTheaterName.setText(getData().get(position).name)
        // Only vip values 2 and 3 show the tag; every other value, including 0 and 1, hides it.
        if (getData().get(position).vip == 2 || getData().get(position).vip == 3) {
            holder.binding.stvVipTag.setVisibility(View.VISIBLE)
        } else {
            holder.binding.stvVipTag.setVisibility(View.GONE)
        }
        // With more than four records, the last cell shows a mask that opens the full watch record
        if (position == 3 && getData().size > 4) {
            holder.binding.gpMask.setVisibility(View.VISIBLE)
            holder.binding.tvTheaterName.setVisibility(View.GONE)
            // The shared singleton listener is reused for the mask instead of a new listener being
            // made on each bind.
            holder.binding.gpMask.setOnClickListener(
                WatchRecordClickListener.instance
            )
        } else {
            // Both visibilities are set in each branch because holders are recycled, so a cell
            // that was once masked must be reset here.
            holder.binding.gpMask.setVisibility(View.GONE)
            holder.binding.tvTheaterName.setVisibility(View.VISIBLE)
            holder.binding.ivThumb.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(v: View) {
                    // A null vid is passed on as an empty string.
                    val seqNo: String = getData().get(position).vid ?: ""
                    EpisodePlayListActivity.launch(seqNo, getData().get(position).dramaNum)
                }
            })
        }
    }

}
