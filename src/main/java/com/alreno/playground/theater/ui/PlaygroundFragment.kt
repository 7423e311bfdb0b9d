/*
 * Shows one category of PlaygroundVM items in a grid that loads more on scroll. newInstance packs
 * the category id and name into arguments; initParam reads the name, initData passes the id to the
 * view model, and the first visible pass loads data and sets how many grid spans each item takes.
 */
package com.alreno.playground.theater.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.brimeto.base.base.LoadMoreFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater._enum.ViewTypeEnum
import com.alreno.playground.theater.databinding.TheaterPlaygroundFragmentBinding
import com.alreno.playground.theater.viewmodel.PlaygroundVM
import com.alreno.playground.theater.viewmodel.item.PlaygroundPlayItemVM

class PlaygroundFragment : LoadMoreFragment<TheaterPlaygroundFragmentBinding, PlaygroundVM>() {

    /**
     * Filled from the type_name argument; null if the fragment was built without newInstance.
     */
    var typeName: String? = null

    override fun getRefreshView(): RefreshLayout
        = binding.srl

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.theater_playground_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.setCategoryId(arguments?.getString("type"))
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        typeName = arguments?.getString("type_name")
    }

    override fun initVariableId(): Int = BR.viewModelField

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        viewModel.requestData()
        (binding.crv.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Every obItems entry must be a PlaygroundPlayItemVM or this cast throws;
                    // ITEM_THEATER takes 1 span and any other view type 2, so on a two-span grid
                    // two theater items share a row.
                    return if ((viewModel.obItems[position] as PlaygroundPlayItemVM).viewType == ViewTypeEnum.ITEM_THEATER)
                        1
                    else
                        2
                }
            }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Later visits only request again while the list is still empty, for example when the
        // first request produced no items.
        if (viewModel.obItems.isEmpty()) {
            viewModel.requestData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(type: String, name: String): PlaygroundFragment {
            val playgroundFragment = PlaygroundFragment()
            val b = Bundle()
            // These keys must match the ones read in initData and initParam.
            b.putString("type", type)
            b.putString("type_name", name)
            playgroundFragment.arguments = b
            return playgroundFragment
        }
    }
}
