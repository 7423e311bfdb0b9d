/*
 * Serves one page per FragmentTag in list order, returning the fragment held by the tag at that
 * position, so the page count is the size of the list.
 */
package com.alreno.playground.theater.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alreno.playground.theater.ui.TheaterMainActivity

/**
 * 剧场首页底部四个标签页
 */
class MainNavigatorPageAdapter(fm: FragmentManager, private val tags: List<TheaterMainActivity.FragmentTag>) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = tags[position].fragment

    override fun getCount(): Int = tags.size
}
