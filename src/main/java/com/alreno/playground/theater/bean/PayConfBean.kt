package com.alreno.playground.theater.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 支付配置
 */

@Parcelize
data class PayConfBean(val id: String?, val money: Float = 0f, val gold: String?, val giveMoney: String?, val tag: String?, val mark: String?, val high: Boolean = false, val tips: String?, val mode: String) : Parcelable
