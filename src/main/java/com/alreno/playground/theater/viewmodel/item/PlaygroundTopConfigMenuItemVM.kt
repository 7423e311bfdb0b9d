/*
 * Builds the menu row of the playground top configuration. Each TopConfigBean becomes a
 * PlaygroundTopConfigMenuItemItemVM in obMenuItems, which obMenuItemBinding and the adapter bind
 * to the menu item layout. After the default binding, the adapter loads each entry's image with a
 * placeholder and writes its name straight onto the views.
 */
package com.alreno.playground.theater.viewmodel.item

import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.brimeto.base.adapter.CommonBindingRecyclerAdapter
import com.brimeto.base.utils.ImageLoader
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.TopConfigBean
import com.alreno.playground.theater.databinding.TheaterItemPlaygroundMenuItemLayoutBinding
import com.alreno.playground.theater.viewmodel.PlaygroundVM
import me.tatarka.bindingcollectionadapter2.ItemBinding

class PlaygroundTopConfigMenuItemVM(viewModel: PlaygroundVM, topConfig: List<TopConfigBean>) : PlaygroundTopConfigItemVM(viewModel, topConfig) {
    val obMenuItems = ObservableArrayList<PlaygroundTopConfigMenuItemItemVM>()
    val obMenuItemBinding = ItemBinding.of<PlaygroundTopConfigMenuItemItemVM>(BR.viewModelField, R.layout.theater_item_playground_menu_item_layout)

    var adapter = object : CommonBindingRecyclerAdapter<PlaygroundTopConfigMenuItemItemVM>() {
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: PlaygroundTopConfigMenuItemItemVM
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)

            // The cast depends on obMenuItemBinding giving every item the menu item layout; a
            // different layout would make it throw ClassCastException.
            val _binding = binding as TheaterItemPlaygroundMenuItemLayoutBinding
            ImageLoader.ImageBuilder.with()
                .setPlaceHolder(R.mipmap.theater_placeholder)
                .setUrl(item.obTopConfig.get()?.imgUrl)
                .setTargetView(_binding.ivMenuImg)
                .start()

            _binding.tvMenuName.text = item.obTopConfig.get()?.name
        }
    }

    /**
     * Menu items are created once from the constructor list, in its order.
     */
    init {
        topConfig.forEach {
            obMenuItems.add(PlaygroundTopConfigMenuItemItemVM(this, it))
        }
    }
}
