/*
 * Supplies a fragment pager with one PlaygroundFragment per PlayCategoryBean, built from that
 * category's id and name.
 */
package com.alreno.playground.theater.adapter

import androidx.fragment.app.FragmentManager

import com.brimeto.base.adapter.OpenFragmentStatePagerAdapter
import com.alreno.playground.theater.bean.PlayCategoryBean
import com.alreno.playground.theater.ui.PlaygroundFragment

class TheaterCategoryPageAdapter(
    fm: FragmentManager,
    private val allData: List<PlayCategoryBean>
) : OpenFragmentStatePagerAdapter<PlayCategoryBean, PlaygroundFragment>(fm) {

    override fun getCount(): Int {
        return allData.size
    }

    /**
     * Matches beans by id only, so two null ids or two null beans compare equal.
     */
    override fun dataEquals(oldData: PlayCategoryBean?, newData: PlayCategoryBean?): Boolean {
        return oldData?.id == newData?.id
    }

    override fun getDataPosition(data: PlayCategoryBean?): Int {
        return allData.indexOf(data)
    }

    override fun getItem(position: Int): PlaygroundFragment {
        // A null id or name is passed on as an empty string, and an out-of-range position throws
        // from the list lookup.
        return PlaygroundFragment.newInstance(allData[position].id ?: "", allData[position].name ?: "")
    }

    override fun getItemData(position: Int): PlayCategoryBean {
        return allData[position]
    }

    fun getAllData(): List<PlayCategoryBean> {
        return allData
    }

}
