/*
 * Implements ITheaterService, registered for routing at /theater/service, so that other modules
 * can reach the theater feature through it. It hands out the default Retrofit client and the
 * stored token, opens the episode list and the main screen, checks the app channel, and runs a
 * recharge flow. Recharge fetches pay parameters by aid and passes them to the Open SDK pay call.
 * On a success code it posts a task to Utils' handler that queries the order result and refreshes
 * user info, and the order result's message goes to the caller's callback. The class keeps no
 * state of its own.
 */
package com.alreno.playground.theater

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavio.reader.baselib.utils.WxSDKUtil
import com.brimeto.base.function.Func1
import com.brimeto.base.utils.ConfigManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.alreno.game.common.theater.ITheaterService
import com.alreno.playground.theater.bean.OrderPayRetBean
import com.alreno.playground.theater.bean.PayParamsBean
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.network.AppInitHelper
import com.alreno.playground.theater.network.HttpManager
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.push.PushManagerCenter
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import com.alreno.playground.theater.ui.TheaterMainActivity
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.network.RetrofitClient
import me.goldze.mvvmhabit.utils.Utils

@Route(path = "/theater/service")
class TheaterService : ITheaterService {

    override fun getTheaterClient(): RetrofitClient {
        return HttpManager.getInstance().getDefaultClient()
    }

    /**
     * Returns true only for the eight listed channel names. A null or empty channel returns false
     * before the match, and any other spelling or case also falls through to false.
     */
    override fun isMarketPackage(): Boolean {
        val channel: String? = ConfigManager.getDefault().appChannel
        if (TextUtils.isEmpty(channel)) {
            return false
        }
        return when (channel) {
            "bt_yingyongbao", "bt_huawei", "bt_xiaomi", "bt_meizu", "bt_oppo", "bt_vivo", "bt_yijia", "bt_lianxiang" -> true
            else -> false
        }
    }

    override fun getTheaterToken(): String {
        // A missing token comes back as an empty string, so callers never receive null.
        return TheaterUserManager.getToken().orEmpty()
    }

    override fun navTheaterList(vid: String, id: String?) {
        var episodeNo = id
        // A null, empty or non-numeric id passes on the episode number -1.
        if (TextUtils.isEmpty(episodeNo)) {
            episodeNo = "-1"
        }
        // For example, id "12" launches episode 12 of vid.
        EpisodePlayListActivity.launch(vid, episodeNo?.toIntOrNull() ?: -1)
    }

    override fun navToMain(context: Context, mainTabInt: Int?, uri: Uri?, categoryId: String?) {
        // context is not used here. A null mainTabInt opens tab 1, and uri and categoryId pass
        // through unchanged.
        TheaterMainActivity.startActivity(mainTabInt ?: 1, uri, categoryId)
    }

    override fun rechargeByAid(viewModel: BaseViewModel?, aid: String, money: String, callback: Func1<String>?) {
        // viewModel may be null; its lifecycle provider and the subscriber's view model are then
        // passed on as null.
        TheaterModel.getPayParamByAid(viewModel?.lifecycleProvider, aid)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<PayParamsBean>>(viewModel) {
                public override fun onBusinessSuccess(t: BaseResponse<PayParamsBean>) {
                    // Each PayReq field is copied from the response result. If the result is null,
                    // every field stays null and the request still goes to pay.
                    val oReq: PayReq = PayReq()
                    oReq.appId = t.getResult()?.getAppId()
                    oReq.partnerId = t.getResult()?.getPartnerId()
                    oReq.prepayId = t.getResult()?.getPrepayId()
                    oReq.packageValue = t.getResult()?.getPackageValue()
                    oReq.nonceStr = t.getResult()?.getNonceStr()
                    oReq.timeStamp = t.getResult()?.getTimestamp()
                    oReq.sign = t.getResult()?.getSign()
                    WxSDKUtil.getInstance()
                        .pay(oReq, object : WxSDKUtil.OnPayCallBack {
                            override fun getRespCode(respCode: Int) {
                                // Only a response code of 0 leads on to the order check; any other
                                // code ends the flow without calling callback.
                                if (respCode == 0) {
                                    // The order query and the user refresh are posted to Utils'
                                    // handler rather than run directly inside the pay callback.
                                    Utils.getHandler()
                                        .post(object : Runnable {
                                            override fun run() {
                                                // A missing order id becomes an empty string, which
                                                // is still sent to getOrderRet.
                                                val id: String = t.getResult()?.getOrderId() ?: ""
                                                // This query gets a null lifecycle provider, while
                                                // its subscriber still receives viewModel.
                                                TheaterModel.getOrderRet(null, id)
                                                    .safeSubscribe(object :
                                                        HttpSubscribeImpl<BaseResponse<OrderPayRetBean>>(viewModel) {
                                                        override fun onBusinessSuccess(t: BaseResponse<OrderPayRetBean>) {
                                                            // actMsg is used when present. Otherwise a text is
                                                            // built around gold; for example, gold 100 puts 100
                                                            // into the text, and a null result puts "null"
                                                            // there.
                                                            val msg: String = t.getResult()?.actMsg
                                                                ?: ("获得" + t.getResult()?.gold + "K币,可在我的页面查看充值详情~")
                                                            callback?.run(msg)
                                                        }
                                                    })
                                                // getUserInfo is called on the line after
                                                // subscribing to the order query, not from that
                                                // query's onBusinessSuccess, so it does not wait for
                                                // the order result.
                                                TheaterModel.getUserInfo()
                                            }
                                        })
                                }
                            }
                        })
                }
            })
    }

    override fun requestTheaterInit() {
        AppInitHelper.requestAppInit()
    }

    override fun init(context: Context?) {}

    override fun uploadPushRegId(regId: String) {
        // The registration id goes to PushManagerCenter together with the context from Utils and
        // an empty string as the third argument.
        PushManagerCenter.register(Utils.getContext(), regId, "")
    }
}
