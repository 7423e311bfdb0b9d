/*
 * Chooses a vendor push channel for the device, registers with Tencent XG push, and reports the
 * device token to the server. init runs only in the main process. It detects the channel with
 * getPushType, creates the "default_message" notification channel on Android O and later, turns on
 * vendor channels and their app credentials, and then registers with XGPushManager. When
 * registration succeeds, the token is stored in pushChannelId and handed to register. register
 * queues a work task that sends a PushInfoBody carrying pushType's value through PushModel.
 * Because of that, pushType must have been set by init before the task runs.
 */
package com.alreno.playground.theater.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.heytap.msp.push.HeytapPushManager
import com.huawei.hms.api.HuaweiApiAvailability
import com.brimeto.base.thread.PriorityRunnable
import com.brimeto.base.thread.WorkTaskManager
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.vivo.push.PushClient
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.utils.AppUtils
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.Utils

object PushManagerCenter {
    private val tag = this::class.java.simpleName

    // 当前使用推送通道
    private var pushType: PushType? = null

    //客户端获取的通道 Id
    private var pushChannelId: String? = null

    //设置通知别名时使用
    private var pushAlias: String? = null

    /**
     * The checks run in a fixed order: OPPO first, after Heytap is initialised, then an HMS
     * availability result of 0, then vivo, and otherwise Default. A device that passes several
     * checks gets the first match, and MiPush is never returned here.
     */
    private fun getPushType(context: Context): PushType {
        HeytapPushManager.init(context, true)
        val pushType: PushType
        if (HeytapPushManager.isSupportPush()) {
            pushType = PushType.OPPO
        } else if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0) {
            pushType = PushType.HuaWei
        } else {
            val pushManager = PushClient.getInstance(context)
            if (pushManager.isSupport) {
                pushType = PushType.VIVO
            } else {
                pushType = PushType.Default
            }
        }
        return pushType
    }


    fun getTAG(): String {
        return tag
    }

    @JvmStatic
    fun init(context: Context) {
        // Secondary processes skip all of this, so channel detection and XG registration happen
        // only once per app.
        if (!AppUtils.isMainProcess(context)) return
        KLog.d(tag, "------开始初始化推送通道--------")
        try {
            // If detection throws, pushType keeps its earlier value, which is null on the first
            // run. Registration still goes ahead, and the task in register then fails on
            // pushType!! and only prints the error.
            val pushType = getPushType(context)
            this.pushType = pushType
        } catch (e: Exception) {
            KLog.e(e.localizedMessage)
            e.printStackTrace()
        }
        KLog.d(tag, "推送类型 $pushType")
        // Notification channels exist only from Android O. Creating one again with the same id
        // does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            val channel = NotificationChannel("default_message",
                "默认通知", NotificationManager.IMPORTANCE_HIGH)
            manager?.createNotificationChannel(channel)
        }
        XGPushConfig.enableDebug(context, false)

        // 注册推送服务, 开启其他厂商通道
        XGPushConfig.enableOtherPush(context, true)
        val listener = object : XGIOperateCallback {
            override fun onFail(data: Any, errCode: Int, msg: String) {
                Log.d("TPush", "注册失败，错误码：$errCode,错误信息：$msg")
            }

            // The token arrives as data and is kept for later reads before being reported with an
            // empty alias.
            override fun onSuccess(data: Any?, flag: Int) {
                Log.d("TPush", "注册成功，设备token为：$data")
                pushChannelId = data.toString()
                register(context, pushChannelId, "")
            }
        }
        XGPushConfig.setMiPushAppId(context, "YOUR_MI_PUSH_APP_ID") //小米推送 APPID
        XGPushConfig.setMiPushAppKey(context, "YOUR_MI_PUSH_APP_KEY") //小米推送 APPKEY
        XGPushConfig.setOppoPushAppId(context, "YOUR_OPPO_PUSH_APP_ID") //OPPO推送 APPID
        XGPushConfig.setOppoPushAppKey(context, "YOUR_OPPO_PUSH_APP_KEY") //OPPO推送 APPKEY
        XGPushManager.registerPush(context, listener)
        KLog.d(tag, "初始化腾讯推送通道")
        return
    }


    /**
     * 触发通道上报用户推送 Id
     */
    @JvmStatic
    fun register(context: Context, regId: String?, alias: String?) {
        // Both guards return silently, so an empty token or a secondary process never reaches the
        // server.
        if (!AppUtils.isMainProcess(context)) return
        if (TextUtils.isEmpty(regId)) return
        pushAlias = alias
        // PushModel.registerPushInfo blocks on the network, so it runs inside a task queued on
        // WorkTaskManager with priority 0.
        Utils.getHandler().post {
            WorkTaskManager.getInstance().addWorkEventTask(object : PriorityRunnable(0) {
                override fun run() {
                    KLog.d(tag, "开始上报推送信息")
                    try {
                        val pushInfoBody = PushInfoBody(alias,
                            regId!!,
                            pushType!!.value)
                        val registerPushInfo =
                            PushModel.registerPushInfo(pushInfoBody)
                        if (registerPushInfo.isSuccessful) {
                            val body = registerPushInfo.body()
                            // The raw body is read into a string and parsed as BaseResponse, and a
                            // parse failure leaves resultBean null.
                            val apply = body?.bytes()?.let {
                                String(it)
                            }
                            var resultBean: BaseResponse<*>? = null
                            try {
                                resultBean = Gson().fromJson(apply, BaseResponse::class.java)
                            } catch (e: Exception) {
                            }
                            resultBean?.let {
                                // Only an ok result is logged. Any other outcome ends the task
                                // without a retry.
                                if (it.isOk) {
                                    KLog.d(tag, "上报推送信息成功")
                                    return
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

}
