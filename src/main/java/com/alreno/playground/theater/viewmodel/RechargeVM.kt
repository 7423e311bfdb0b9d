/*
 * Runs a WeChat payment for one pay id and reports the outcome through PayCallback. recharge
 * fetches pay parameters from TheaterModel, copies them into a PayReq for the WeChat SDK, and on a
 * zero response code hands the order id to getOrderRet. getOrderRet polls the order status until
 * the server reports status "1" or the retry limit is passed. The optional BaseViewModel supplies
 * the lifecycle provider, the loading dialog and the subscriber context, and retryCount is shared
 * by every poll on one instance.
 */
package com.alreno.playground.theater.viewmodel

import com.norlavio.reader.baselib.utils.WxSDKUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.alreno.playground.theater.bean.OrderPayRetBean
import com.alreno.playground.theater.bean.PayParamsBean
import com.alreno.playground.theater.model.TheaterModel
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.http.ResponseThrowable
import me.goldze.mvvmhabit.network.HttpSubscribeImpl

/**
 * viewModel may be null; every use goes through a safe call, so without it no dialog is shown and
 * the pay-parameter request gets a null lifecycle provider.
 */
class RechargeVM(val viewModel: BaseViewModel?) {

    /**
     * prePayResult fires with the order id as soon as pay parameters arrive, before WeChat is
     * opened; onSuccess and onFailure carry the final result.
     */
    interface PayCallback {
        fun onCancel()

        fun onFailure(msg: String?)

        fun prePayResult(orderId: String?)

        fun onSuccess()
    }

    /**
     * Counts status replies that were not "1"; it returns to 0 only on a "1" status.
     */
    var retryCount = 0
    private fun getOrderRet(oid: String?, payCallback: PayCallback?) {
        TheaterModel
            .getOrderRet(null, oid ?: "")
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<OrderPayRetBean>>(viewModel) {
                override fun onBusinessSuccess(response: BaseResponse<OrderPayRetBean>) {
                    if (response.result?.status == "1") {
                        retryCount = 0
                        // getUserInfo is called so that user data is fetched again once payment is
                        // confirmed; its result is not used here.
                        TheaterModel
                            .getUserInfo()
                        payCallback?.onSuccess()
                    } else {
                        // Example: the first non-paid reply sees 0 and retries, and so on up to
                        // the reply that sees 10; the reply that sees 11 reports failure, so
                        // twelve status queries run before onFailure.
                        if (retryCount > 10) {
                            payCallback?.onFailure("支付失败！")
                        } else {
                            getOrderRet(oid, payCallback)
                        }
                        retryCount++
                    }
                }

                // A transport error ends the polling with no retry; the callback hears of it only
                // when the count is already above 10.
                override fun onFailed(throwable: ResponseThrowable?) {
                    super.onFailed(throwable)
                    if (retryCount > 10) {
                        payCallback?.onFailure("支付失败!")
                    }
                }
            })
    }

    fun recharge(payId: String, payMoney: String, source: String, payCallback: PayCallback?) {
        TheaterModel
            .getPayParam(viewModel?.lifecycleProvider, payId)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<PayParamsBean>>(viewModel) {
                override fun onBusinessSuccess(response: BaseResponse<PayParamsBean>) {
                    // The order id is passed on before payment starts, so the caller holds it even
                    // if WeChat fails.
                    payCallback?.prePayResult(response.result?.orderId)
                    // Every field comes straight from the server result; a null result leaves each
                    // PayReq field null.
                    val payReq = PayReq()
                    payReq.appId = response.result?.appId
                    payReq.partnerId = response.result?.partnerId
                    payReq.prepayId = response.result?.prepayId
                    payReq.packageValue = response.result?.packageValue
                    payReq.nonceStr = response.result?.nonceStr
                    payReq.timeStamp = response.result?.timestamp
                    payReq.sign = response.result?.sign
                    // The dialog stays up from before the SDK call until WeChat returns a response
                    // code.
                    viewModel?.showDialog()
                    WxSDKUtil.getInstance().pay(payReq, object : WxSDKUtil.OnPayCallBack {
                        override fun getRespCode(code: Int) {
                            viewModel?.dismissDialog()
                            // Any code other than 0 reports failure with an empty message and
                            // skips the status polling.
                            if (code == 0) {//微信正常支付
                                getOrderRet(response.result?.orderId, payCallback)
                            } else {
                                payCallback?.onFailure("")
                            }
                        }
                    })
                }

            })
    }
}
