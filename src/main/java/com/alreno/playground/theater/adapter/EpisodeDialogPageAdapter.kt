/*
 * Supplies a fragment pager with one ChooseEpisodeFragment per EpisodePageBean in allData. Every
 * page shares the same videoInfo and dramaNum and differs only by its allEpisode list. Page count,
 * position lookup and per-page data all read this one list, so it must not change while the pager
 * uses it.
 */
package com.alreno.playground.theater.adapter

import androidx.fragment.app.FragmentManager

import com.brimeto.base.adapter.OpenFragmentStatePagerAdapter
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.ui.ChooseEpisodeFragment
import com.alreno.playground.theater.ui.dialog.ChooseEpisodeDialog

class EpisodeDialogPageAdapter(
    fm: FragmentManager,
    private val videoInfo: EpisodeInfoBean,
    private val allData: List<ChooseEpisodeDialog.EpisodePageBean>,
    private val dramaNum: Int
) : OpenFragmentStatePagerAdapter<ChooseEpisodeDialog.EpisodePageBean, ChooseEpisodeFragment>(fm) {

    override fun getCount(): Int {
        return allData.size
    }

    /**
     * Returns false for any pair, nulls included, so no old and new page bean is ever reported as
     * equal.
     */
    override fun dataEquals(
        oldData: ChooseEpisodeDialog.EpisodePageBean?,
        newData: ChooseEpisodeDialog.EpisodePageBean?
    ): Boolean {
        return false
    }

    override fun getDataPosition(data: ChooseEpisodeDialog.EpisodePageBean?): Int {
        return allData.indexOf(data)
    }

    override fun getItem(position: Int): ChooseEpisodeFragment {
        return ChooseEpisodeFragment.newInstance(videoInfo, allData[position].allEpisode, dramaNum)
    }

    override fun getItemData(position: Int): ChooseEpisodeDialog.EpisodePageBean {
        return allData[position]
    }

    fun getVideoInfo(): EpisodeInfoBean {
        return videoInfo
    }

    fun getAllData(): List<ChooseEpisodeDialog.EpisodePageBean> {
        return allData
    }

    fun getDramaNum(): Int {
        return dramaNum
    }

}
