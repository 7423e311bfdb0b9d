/*
 * Shows a bottom popup that offers VIP plans and starts a purchase for the selected plan. The
 * companion show builds it through XPopup with outside touches, back presses and dragging
 * disabled, so only the close icon or the code's own dismiss calls close it. onCreate binds the
 * layout to a ChooseRechargeVipDialogVM and picks the label from the unlock type. It then closes
 * at once if no VIP pay configuration is loaded; otherwise the recharge button hands the selected
 * plan and the caller's callback to that view model's RechargeVM.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater._enum.UnLockType
import com.alreno.playground.theater.bean.VipConfBean
import com.alreno.playground.theater.databinding.TheaterChooseRechargeVipDialogBinding
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.viewmodel.RechargeVM
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.utils.RxUtils

class ChooseRechargeVipDialog(
    context: Context,
    val viewModel: BaseViewModel,
    val unlockType: String?,
    val callback: RechargeVM.PayCallback
) : BottomPopupView(context) {

    var binding: TheaterChooseRechargeVipDialogBinding? = null
    /**
     * Created when the dialog is constructed, so the instance already exists when onCreate assigns
     * it to the binding.
     */
    var chooseRechargeVipVM: ChooseRechargeVipDialogVM = ChooseRechargeVipDialogVM(viewModel)

    companion object {
        fun show(
            context: Context,
            viewModel: BaseViewModel,
            unlockType: String?,
            callback: RechargeVM.PayCallback
        ): ChooseRechargeVipDialog {
            return XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableDrag(false)
                .asCustom(ChooseRechargeVipDialog(context, viewModel, unlockType, callback))
                .show() as ChooseRechargeVipDialog
        }
    }

    override fun getImplLayoutId(): Int = R.layout.theater_choose_recharge_vip_dialog

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding!!.viewModel = chooseRechargeVipVM

        // 设置文本
        binding!!.tvVipLabel.text = if (unlockType == UnLockType.VIPUNLOCK.type || unlockType == UnLockType.WAITUNLOCK.type) {
            "开通会员即可免费观看"
        } else {
            "开通会员看剧5折起"
        }

        val vipConf = TheaterUserManager.instance.vipPayConf
        // A null list and an empty list both count as size 0, so either one dismisses the dialog
        // before any click handler is attached.
        if ((vipConf?.size ?: 0) == 0) {
            dismiss()
            return
        }

        RxUtils.onMultiClick(binding!!.tvRecharge) {
            val bean = chooseRechargeVipVM.vipPayVm.currentSelected.get()
            // A click while no plan is selected does nothing.
            if (bean != null) {
                rechargeVip(bean)
            }
        }

        RxUtils.onMultiClick(binding!!.ivClose) {
            dismiss()
        }
    }

    /**
     * Passes the plan id, or an empty string when it is null, the money value as text, a fixed "1"
     * and the dialog's callback unchanged.
     */
    private fun rechargeVip(vipPay: VipConfBean) {
        chooseRechargeVipVM.rechargeVM.recharge(
            vipPay.id ?: "",
            vipPay.money.toString(),
            "1",
            callback
        )
    }
}
