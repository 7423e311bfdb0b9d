/*
 * A centered popup offers VIP membership at the price of the first entry in
 * `TheaterUserManager.vipPayConf`. Touching outside it or pressing back does not close it. With no
 * config, it dismisses itself in onCreate. Confirm pays through RechargeVM. On success it
 * dismisses and, if `vid` is set, reopens EpisodePlayListActivity at `dramaNum`. The other payment
 * outcomes do nothing, so the popup stays open.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context

import androidx.databinding.DataBindingUtil

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.VipConfBean
import com.alreno.playground.theater.databinding.TheaterCancelRechargeVipWarnDialogBinding
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import com.alreno.playground.theater.viewmodel.RechargeVM

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.utils.RxUtils

class CancelRechargeVipWarnDialog(context: Context, val viewModel: BaseViewModel, val vid: String?, val dramaNum: Int) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.theater_cancel_recharge_vip_warn_dialog

    var binding: TheaterCancelRechargeVipWarnDialogBinding? = null

    /**
     * Built when the popup is constructed, from the viewModel passed in by the caller.
     */
    val rechargeVM = RechargeVM(viewModel)
    companion object {
        fun show(context: Context, viewModel: BaseViewModel, vid: String?, dramaNum: Int): CancelRechargeVipWarnDialog {
            return XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(CancelRechargeVipWarnDialog(context, viewModel, vid, dramaNum)).show() as CancelRechargeVipWarnDialog
        }
    }
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        val vipPayConf = TheaterUserManager.vipPayConf
        // A null list and an empty list both end here. The return keeps the code below from
        // indexing the list and wiring clicks.
        if ((vipPayConf?.size ?: 0) == 0) {
            dismiss()
            return
        }
        binding!!.let {
            // The title shows the first plan's price through toInt. The confirm handler pays that
            // same first plan, so the price shown and the plan charged match.
            it.tvTitle.text = String.format("开通会员仅需%s元", vipPayConf!![0].money.toInt().toString())
            RxUtils.onMultiClick(it.confirmView) {
                rechargeVip(vipPayConf!![0])
            }
            RxUtils.onMultiClick(it.cancelView) {
                dismiss()
            }
        }
    }


    fun rechargeVip(vipPay: VipConfBean) {
        // A null plan id is sent as an empty string. The amount is sent as `money.toString()`
        // rather than the whole-number text shown in the title.
        rechargeVM.recharge(vipPay.id ?: "", vipPay.money.toString(), "1", object : RechargeVM.PayCallback {
            override fun onSuccess() {
                dismiss()
                vid?.let {
                    // 开通会员成功，跳转至当前观看剧
                    EpisodePlayListActivity.launch(it, dramaNum)
                }
            }

            // Because these callbacks are empty and back and outside touch are disabled, the
            // cancel view is the only way the user can close the popup after a failed or cancelled
            // payment.
            override fun onCancel() { }

            override fun onFailure(msg: String?) { }

            override fun prePayResult(orderId: String?) { }

        })
    }

}
