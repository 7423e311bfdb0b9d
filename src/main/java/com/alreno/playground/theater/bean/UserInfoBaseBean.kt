package com.alreno.playground.theater.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 用户基础配置：购买提醒、插屏广告间隔、签到开关、免费解锁集数
 */
@Parcelize
open class UserInfoBaseBean(
    var buyRemind: Boolean = true,
    val cpAdInterVal: Int = 0,
    val cpCoverCnt: Int = 0,
    val cpCount: Int = 0,
    val signSwitch: String? = null,
    val unlockCnt: Int = 0
) : Parcelable
