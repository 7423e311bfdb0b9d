/*
 * Keeps the signed-in user's token, user info, base info, pay plans, VIP plans and notification
 * flags. The token lives only in memory, while the other records are cached in fields and also
 * written to the MMKV store named by prefsName, user info as a parcelable and the plan lists as
 * Gson JSON. Getters return the cached field when it is set; otherwise they decode from the store
 * and cache whatever comes back. Save methods set the cache first and then write through to the
 * store.
 */
package com.alreno.playground.theater.network

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.alreno.playground.theater.bean.IsFirstOpenNotifyDataBean
import com.alreno.playground.theater.bean.PayConfBean
import com.alreno.playground.theater.bean.UserInfoBaseBean
import com.alreno.playground.theater.bean.UserInfoBean
import com.alreno.playground.theater.bean.VipConfBean
import com.alreno.playground.theater.bean.bus.UserCoinChangeBean
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.MMKVUtils
import me.goldze.mvvmhabit.utils.Utils

object TheaterUserManager {
    @JvmField
    val instance: TheaterUserManager = this

    /**
     * A null cache means "not read yet" or "nothing stored", so while the store is empty every
     * getter call decodes again.
     */
    private var cachedUserInfo: UserInfoBean? = null
    private var cachedPayConf: List<PayConfBean>? = null
    private var cachedVipPayConf: List<VipConfBean>? = null
    private var cachedUserInfoBase: UserInfoBaseBean? = null

    // Property forms of the getters below, for callers that read them as properties.
    @get:JvmName("userInfo") val userInfo: UserInfoBean? get() = getUserInfo()
    @get:JvmName("userInfoBase") val userInfoBase: UserInfoBaseBean? get() = getUserInfoBase()
    @get:JvmName("payConf") val payConf: List<PayConfBean>? get() = getPayConf()
    @get:JvmName("vipPayConf") val vipPayConf: List<VipConfBean>? get() = getVipPayConf()
    @get:JvmName("notifyOpen") val notifyOpen: Boolean get() = getNotifyOpen()
    @get:JvmName("notifyCoin") val notifyCoin: Int get() = getNotifyCoin()


    /**
     * The token is never persisted, so it is null after a process restart until
     * AppInitHelper.requestAppInit saves a new one.
     */
    private var token: String? = null

    private const val prefsName = "theater-user-info"

    private const val keyUserInfo = "userInfo"
    private const val keyPayConf = "payConf"
    private const val keyVipPayConf = "vipPayConf"
    private const val keyUserInfoBase = "userInfoBase"
    private const val keyNotificationOpen = "notificationOpen"
    private const val keyNotificationOpenCoin = "notificationOpenCoin"

    /**
     * Writes the new coin count into the user info and saves it, then posts the count on RxBus.
     * With no stored user info nothing is saved and the event carries 0.
     */
    fun fixUserCoin(coin: Int) {
        val userInfo = getUserInfo()
        userInfo?.gold = coin
        userInfo?.let { saveUserInfo(it) }
        RxBus.getDefault()
            .post(UserCoinChangeBean(userInfo?.gold ?: 0))
    }

    fun getNotifyCoin(): Int {
        return MMKVUtils.getInstance(prefsName).decodeInt(keyNotificationOpenCoin, 0)
    }

    fun getNotifyOpen(): Boolean {
        return MMKVUtils.getInstance(prefsName).decodeBoolean(keyNotificationOpen, false)
    }

    /**
     * With no stored string Gson returns null for a null JSON input, so the cache stays null. Note
     * that the cached list is the same instance handed to savePayConf.
     */
    fun getPayConf(): List<PayConfBean>? {
        if (cachedPayConf != null) {
            return cachedPayConf
        }
        val decodeString = MMKVUtils.getInstance(prefsName).decodeString(keyPayConf)
        cachedPayConf = Utils.getGson().fromJson(decodeString, object :
            TypeToken<List<PayConfBean>>() {}.type)
        return cachedPayConf
    }

    /**
     * Both branches return the same in-memory field, which is null until saveToken runs.
     */
    fun getToken(): String? {
        if (!TextUtils.isEmpty(token)) {
            return token
        }
        return token
    }

    fun getUserInfo(): UserInfoBean? {
        if (cachedUserInfo != null) {
            return cachedUserInfo
        }
        cachedUserInfo = MMKVUtils.getInstance(prefsName)
            .decodeParcelable(keyUserInfo, UserInfoBean::class.java)
        return cachedUserInfo
    }

    fun getUserInfoBase(): UserInfoBaseBean? {
        if (cachedUserInfoBase != null) {
            return cachedUserInfoBase
        }
        cachedUserInfoBase = MMKVUtils.getInstance(prefsName)
            .decodeParcelable(keyUserInfoBase, UserInfoBaseBean::class.java)
        return cachedUserInfoBase
    }

    fun getVipPayConf(): List<VipConfBean>? {
        if (cachedVipPayConf != null) {
            return cachedVipPayConf
        }
        val decodeString = MMKVUtils.getInstance(prefsName).decodeString(keyVipPayConf)
        cachedVipPayConf = Utils.getGson().fromJson(decodeString, object :
            TypeToken<List<VipConfBean>>() {}.type)
        return cachedVipPayConf
    }

    /**
     * The open flag is only set to true when isFirstOpenNotify is explicitly false, and a null or
     * true value leaves it unchanged. KNum is written on every call.
     */
    fun saveNotifyInfo(notifyInfo: IsFirstOpenNotifyDataBean) {
        if (notifyInfo.isFirstOpenNotify == false) {
            MMKVUtils.getInstance(prefsName).encode(keyNotificationOpen, true)
        }
        MMKVUtils.getInstance(prefsName).encode(keyNotificationOpenCoin, notifyInfo.KNum)
    }

    /**
     * Sets the flag that getNotifyOpen reads; nothing here ever clears it back to false.
     */
    fun saveNotifyOpen() {
        MMKVUtils.getInstance(prefsName).encode(keyNotificationOpen, true)
    }

    fun savePayConf(payConf: List<PayConfBean>) {
        this.cachedPayConf = payConf
        val toJson = Utils.getGson().toJson(payConf)
        MMKVUtils.getInstance(prefsName).encode(keyPayConf, toJson)
    }

    fun saveToken(token: String) {
        this.token = token
    }

    /**
     * The in-memory copy is replaced before the write, so getUserInfo returns this instance
     * without decoding.
     */
    fun saveUserInfo(userInfo: UserInfoBean) {
        this.cachedUserInfo = userInfo
        MMKVUtils.getInstance(prefsName).encodeParcelable(keyUserInfo, userInfo)
    }

    fun saveUserInfoBase(userInfoBaseBean: UserInfoBaseBean) {
        this.cachedUserInfoBase = userInfoBaseBean
        MMKVUtils.getInstance(prefsName).encode(keyUserInfoBase, userInfoBaseBean)
    }

    fun saveVipPayConf(vipConf: List<VipConfBean>) {
        this.cachedVipPayConf = vipConf
        val toJson = Utils.getGson().toJson(vipConf)
        MMKVUtils.getInstance(prefsName).encode(keyVipPayConf, toJson)
    }
}
