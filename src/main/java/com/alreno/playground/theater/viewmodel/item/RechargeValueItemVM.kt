/*
 * Ties one recharge option to the shared RechargeDialogVM. Starting a recharge records this option
 * on the dialog, clears any earlier order id and hands the payment to a RechargeVM. The payment
 * outcome is passed on to the dialog's callback.
 */
package com.alreno.playground.theater.viewmodel.item

import com.alreno.playground.theater.bean.PayConfBean
import com.alreno.playground.theater.viewmodel.RechargeDialogVM
import com.alreno.playground.theater.viewmodel.RechargeVM
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

class RechargeValueItemVM(val dialogVM: RechargeDialogVM, val item: PayConfBean) {
    val onRechargeCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            recharge(true)
        }
    })
    /**
     * Each item builds its own RechargeVM and passes it a null application.
     */
    val rechargeVM = RechargeVM(null)

    /**
     * cancelable is used only when the payment is cancelled; the bound command always passes true.
     */
    fun recharge(cancelable: Boolean) {
        dialogVM.currentRechargeItem = item
        dialogVM.currentOrderId = null

        rechargeVM.recharge(item.id ?: "", item.money.toString(), dialogVM.source, object : RechargeVM.PayCallback {
            override fun onCancel() {
                dialogVM.callBack.onCancel(this@RechargeValueItemVM, cancelable)
            }

            override fun onFailure(msg: String?) {
                dialogVM.callBack.onFailure(msg)
            }

            override fun onSuccess() {
                dialogVM.callBack.onSuccess()
            }

            // The order id is stored even when it is null, but rechargeCallback runs only once an
            // order exists.
            override fun prePayResult(orderId: String?) {
                dialogVM.currentOrderId = orderId

                if (orderId != null) {
                    dialogVM.rechargeCallback?.run()
                }
            }
        })
    }
}
