/*
 * Builds the plan list from the stored membership plan config and tracks the chosen plan. Each
 * item calls select when tapped. select updates both currentSelected and every item's highlight,
 * so the two stay in step.
 */
package com.alreno.playground.theater.viewmodel.item

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.VipConfBean
import com.alreno.playground.theater.network.TheaterUserManager
import me.goldze.mvvmhabit.base.BaseViewModel
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * 会员套餐选择：套餐来自已保存的会员配置，默认选中第一个
 */
open class VipPayBaseViewModel(application: Application) : BaseViewModel(application) {
    val currentSelected = ObservableField<VipConfBean>()

    val obVipPayItems = ObservableArrayList<VipPayItemVM>()
    val obVipPayItemBinding: ItemBinding<VipPayItemVM> = ItemBinding.of(BR.viewModelField, R.layout.theater_item_vip_recharge_layout)

    init {
        TheaterUserManager.getVipPayConf()?.forEach {
            obVipPayItems.add(VipPayItemVM(this, it))
        }
        // With no stored config the list stays empty and nothing is selected, so currentSelected
        // stays null.
        obVipPayItems.firstOrNull()?.let { select(it.vipConf) }
    }

    fun select(vipConf: VipConfBean) {
        currentSelected.set(vipConf)
        // Items whose plan equals the chosen one are highlighted, and all others are cleared.
        obVipPayItems.forEach { it.obSelected.set(it.vipConf == vipConf) }
    }
}
