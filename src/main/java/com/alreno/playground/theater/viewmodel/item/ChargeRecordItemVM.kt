package com.alreno.playground.theater.viewmodel.item

import com.alreno.playground.theater.bean.ChargeRecordBean
import com.alreno.playground.theater.viewmodel.ChargeRecordVM
import me.goldze.mvvmhabit.base.ItemViewModel

/**
 * 充值记录item
 */
class ChargeRecordItemVM(viewModel: ChargeRecordVM, val bean: ChargeRecordBean) : ItemViewModel<ChargeRecordVM>(viewModel)
