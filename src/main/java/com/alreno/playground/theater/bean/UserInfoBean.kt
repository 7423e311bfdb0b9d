package com.alreno.playground.theater.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 用户信息；vipStatus 1为会员，2为会员过期
 */
@Parcelize
data class UserInfoBean(
    var gold: Int = 0,
    val nickName: String? = null,
    val vipStatus: Int = 0,
    val vipEndTime: String? = null
) : Parcelable
