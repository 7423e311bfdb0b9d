/*
 * Backs the VIP center screen with three parts: a fixed list of four benefit items, a list of VIP
 * theater items loaded from the server, and a command that pays for the selected VIP plan. Payment
 * goes through an owned RechargeVM that uses this view model for its dialog and lifecycle.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.TheaterListDataBean
import com.alreno.playground.theater.bean.VipConfBean
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.viewmodel.item.VipPayBaseViewModel
import com.alreno.playground.theater.viewmodel.item.VipPowerBean
import com.alreno.playground.theater.viewmodel.item.VipPowerItemVM
import com.alreno.playground.theater.viewmodel.item.VipTheaterItemVM
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.ToastUtils
import me.tatarka.bindingcollectionadapter2.ItemBinding

class VipCenterVM(application: Application) : VipPayBaseViewModel(application) {
    val rechargeVM = RechargeVM(this)
    /**
     * Fired when the payment callback reports a cancel.
     */
    val lvShowRechargeVipWarn = SingleLiveEvent<String>()

    val obVipPowerItems = ObservableArrayList<VipPowerItemVM>()
    val obVipPowerItemBinding: ItemBinding<VipPowerItemVM> = ItemBinding.of(BR.viewModelField, R.layout.theater_vip_power_item_layout)

    val obVipTheaterItems = ObservableArrayList<VipTheaterItemVM>()
    val obVipTheaterItemBinding: ItemBinding<VipTheaterItemVM> = ItemBinding.of(BR.viewModelField, R.layout.theater_vip_theater_item_layout)


    val onVipHelpCommand = BindingCommand<Any>(BindingAction { })

    val onVipContractCommand = BindingCommand<Any>(BindingAction { })

    val onMoreVipTheaterCommand = BindingCommand<Any>(BindingAction { })

    //充值VIP
    val onRechargeVipCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // The cast expects the selected value from VipPayBaseViewModel to be a VipConfBean or
            // null; with nothing selected the command does nothing.
            val vip = currentSelected.get() as VipConfBean?
            vip?.let {
                // A null plan id is sent as an empty string, the amount is passed as the string
                // form of money, and the source is fixed at "1".
                rechargeVM.recharge(it.id ?: "", vip.money.toString(), "1", object : RechargeVM.PayCallback {
                    override fun onFailure(msg: String?) {
                        // For a non-zero WeChat code the message is empty, so the toast gets an
                        // empty string.
                        ToastUtils.showShort(msg)
                    }

                    override fun prePayResult(orderId: String?) {

                    }

                    override fun onSuccess() {

                    }

                    override fun onCancel() {
                        lvShowRechargeVipWarn.call()
                    }
                })
            }
        }
    })

    init {
        // The four benefits are added in a fixed order, with the third argument running 0 to 3 to
        // match that order.
        obVipPowerItems.add(VipPowerItemVM(this, VipPowerBean(R.mipmap.theater_ic_vip_free, "会员免费", 0)))
        obVipPowerItems.add(VipPowerItemVM(this, VipPowerBean(R.mipmap.theater_ic_vip_limit_free, "会员限免", 1)))
        obVipPowerItems.add(VipPowerItemVM(this, VipPowerBean(R.mipmap.theater_ic_vip_discount, "专享折扣", 2)))
        obVipPowerItems.add(VipPowerItemVM(this, VipPowerBean(R.mipmap.theater_ic_vip_tag2, "尊贵标识", 3)))

    }

    /**
     * Requests page 1 with a page size of 9; items are appended without clearing, so each call
     * adds to what the list already holds.
     */
    fun requestVipTheater() {
        TheaterModel
                .getVideoList(lifecycleProvider, "2", null, 1, 9)
                .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<TheaterListDataBean>>(this) {
                    override fun onBusinessSuccess(response: BaseResponse<TheaterListDataBean>) {
                        response.result?.list?.forEach {
                            obVipTheaterItems.add(VipTheaterItemVM(this@VipCenterVM, it))
                        }
                    }
                })
    }
}
