package com.alreno.playground.theater.viewmodel.item

import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.viewmodel.CategoryListVM
import me.goldze.mvvmhabit.base.ItemViewModel

/**
 * 分类列表item
 */
class CategoryListItemVM(viewModel: CategoryListVM, val theaterInfo: EpisodeInfoBean?) : ItemViewModel<CategoryListVM>(viewModel)
