/*
 * A bottom popup that hands all recharge logic to RechargeDialogVM, which onCreate binds as the
 * layout's viewModel. The dialog passes the episode data, source and RechargeCallback straight
 * through. It also gives the view model a Func0 that dismisses the popup, so the view model
 * decides when to close. orderId reads the view model's current order and returns an empty string
 * when there is none.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.brimeto.base.function.Func0
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.databinding.TheaterChargeDialogBinding
import com.alreno.playground.theater.viewmodel.RechargeDialogVM
import com.alreno.playground.theater.viewmodel.item.RechargeValueItemVM

class RechargeDialog(
    context: Context, val videoInfo: EpisodeInfoBean?,
    val episodeInfo: EpisodeInfoBean?, val source: String, val callBack: RechargeCallback
) : BottomPopupView(context) {
    private var binding: TheaterChargeDialogBinding? = null
    /**
     * Assigned in onCreate, so reading orderId before the popup is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rechargeDialog: RechargeDialogVM
    override fun getImplLayoutId(): Int {
        return R.layout.theater_charge_dialog
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        rechargeDialog =
            RechargeDialogVM(videoInfo, episodeInfo, source, callBack, object : Func0<Any> {
                // The returned 0 only satisfies Func0<Any> and carries no meaning.
                override fun run(): Any {
                    dismiss()
                    return 0
                }
            })
        binding!!.viewModel = rechargeDialog
    }

    /**
     * Computed on every read, so it reflects whatever order the view model holds at that moment.
     */
    val orderId: String
        get() = rechargeDialog.currentOrderId ?: ""


    /**
     * Outcome interface handed to RechargeDialogVM; onCancel carries the selected recharge value
     * and a tryAgain flag.
     */
    interface RechargeCallback {
        fun onSuccess()
        fun onFailure(msg: String?)
        fun onCancel(rechargeValue: RechargeValueItemVM, tryAgain: Boolean)
    }

    companion object {
        fun show(
            context: Context, videoInfo: EpisodeInfoBean?,
            episodeInfo: EpisodeInfoBean?,
            source: String,
            callBack: RechargeCallback
        ): RechargeDialog {
            return XPopup.Builder(context)
                .asCustom(RechargeDialog(context, videoInfo, episodeInfo, source, callBack))
                .show() as RechargeDialog
        }
    }
}
