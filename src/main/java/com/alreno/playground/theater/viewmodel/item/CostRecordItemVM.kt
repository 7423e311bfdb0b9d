package com.alreno.playground.theater.viewmodel.item

import com.alreno.playground.theater.bean.CostRecordBean
import com.alreno.playground.theater.viewmodel.CostRecordVM
import me.goldze.mvvmhabit.base.ItemViewModel

/**
 * 消费记录item
 */
class CostRecordItemVM(viewModel: CostRecordVM, val bean: CostRecordBean) : ItemViewModel<CostRecordVM>(viewModel)
