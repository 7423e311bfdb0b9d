/*
 * Backs the "mine" screen. Most commands just open an activity. The notification flow spans two
 * calls: openNotificationCommand stamps the time and opens system settings, and onUserVisible
 * later checks whether push notifications became enabled within two minutes. If they did and no
 * enablement is stored yet, saveNotifyOpen reports it, then fires lvOpenNotifyDialog, stores the
 * flag and reloads user info. getOrderRet fetches an order's result and adjusts the local coin
 * balance on success.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application

import com.norlavio.reader.baselib.utils.NotificationUtils
import com.tencent.android.tpush.XGPushManager
import com.trello.rxlifecycle4.android.FragmentEvent
import com.alreno.playground.theater.bean.OrderPayRetBean
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.ui.AboutUsActivity
import com.alreno.playground.theater.ui.ChargeRecordActivity
import com.alreno.playground.theater.ui.CostRecordActivity
import com.alreno.playground.theater.ui.MyLikeListActivity
import com.alreno.playground.theater.ui.PursueWatchActivity
import com.alreno.playground.theater.ui.SignInDetailActivity
import com.alreno.playground.theater.ui.VipCenterActivity
import com.alreno.playground.theater.ui.WatchRecordActivity

import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.RxUtils

class MineVM(application: Application) :
    BaseViewModel(application) {

    /**
     * Zero means no settings trip is pending. Any other value is the time in milliseconds when
     * settings were opened.
     */
    private var gotoSettingNotificationTime: Long = 0

    val lvOpenNotifyDialog: SingleLiveEvent<Any?> = SingleLiveEvent()

    //会员
    val onVipCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // The VIP center opens only after user info has been loaded.
            if (TheaterUserManager.getUserInfo() == null) return
            VipCenterActivity.launch()
        }
    })
    //签到
    val onSignInCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(SignInDetailActivity::class.java)
        }
    })
    //追剧
    val pursueWatchCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(PursueWatchActivity::class.java)
        }
    })

    //我的喜欢
    val myLikeCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(MyLikeListActivity::class.java)
        }
    })

    //观看记录
    val watchRecordCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(WatchRecordActivity::class.java)
        }
    })

    //充值记录
    val chargeRecordCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(ChargeRecordActivity::class.java)
        }
    })

    //消费记录
    val costRecordCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(CostRecordActivity::class.java)
        }
    })

    //开启消息权限的监听
    val openNotificationCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            val activity = AppManager.getAppManager().currentActivity
            // Without a current activity, the time is not stamped, so onUserVisible later ignores
            // the return.
            if (activity != null) {
                gotoSettingNotificationTime = System.currentTimeMillis()
                NotificationUtils.openNotificationSettings(activity)
            }
        }
    })

    //我们
    val aboutUsCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(AboutUsActivity::class.java)
        }
    })

    private fun saveNotifyOpen() {
        TheaterModel.saveUserOpenNotifyLogs(lifecycleProvider).safeSubscribe(object : HttpSubscribeImpl<BaseResponse<*>>(this) {
            override fun onBusinessSuccess(response: BaseResponse<*>) {
                val map = response.result as Map<*, *>?
                if (map != null) {
                    // Only a status of "true" (any case) counts as confirmed, since it is checked
                    // with toBoolean.
                    val status = map["status"] as String?
                    if (status != null && status.toBoolean()) {
                        lvOpenNotifyDialog.call()
                        TheaterUserManager.saveNotifyOpen()
                        TheaterModel.getUserInfo()
                    }
                }
            }
        })
    }

    fun getOrderRet(orderId: String) {
        // The request is bound to FragmentEvent.DESTROY, so its result is dropped once the
        // fragment is destroyed.
        TheaterModel.getOrderRet(null, orderId)
            .compose(RxUtils.bindToLifecycle(lifecycleProvider, FragmentEvent.DESTROY))
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<OrderPayRetBean>>(this) {
                override fun onBusinessSuccess(response: BaseResponse<OrderPayRetBean>) {
                    // Only status "1" changes the coin balance. A null gold is passed as 0.
                    if (response.result?.status == "1") {
                        TheaterUserManager.fixUserCoin(response.result?.gold ?: 0)
                    }
                }
            })
    }

    fun onUserVisible() {
        // Nothing to check unless openNotificationCommand stamped a time.
        if (gotoSettingNotificationTime == 0L) {
            return
        }
        // The window is 2 × 60 × 1000 = 120000 ms. For example, returning 90 s after leaving runs
        // the check. Returning after 150 s skips it and leaves the stamp set, so later calls also
        // skip until a new settings trip stamps a fresh time.
        if (System.currentTimeMillis() - gotoSettingNotificationTime < 2 * 60 * 1000) {
            // The local flag prevents reporting again when the enablement has already been
            // recorded.
            if (XGPushManager.isNotificationOpened(AppManager.getAppManager().currentActivity) && !TheaterUserManager.getNotifyOpen()) {
                saveNotifyOpen()
            }
            // The stamp is cleared so that one trip to settings is checked only once.
            gotoSettingNotificationTime = 0
        }
    }

}
