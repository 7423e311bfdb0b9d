package com.alreno.playground.theater.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 短剧标签
 */
@Parcelize
data class TheaterTagBean(val name: String?, val color: String) : Parcelable
