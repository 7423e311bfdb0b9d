package com.alreno.playground.theater.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Underscored JSON keys map through SerializedName. dramaNum defaults to 1, but dramaUpNum has no
 * default.
 */
@Parcelize
data class EpisodeInfoBean(
    val label: List<TheaterTagBean>?,
    val dramaNum: Int = 1,
    val dramaUpNum: Int,
    val unlock: String?,
    @SerializedName("publish_hour") val publishHour: String?,
    @SerializedName("publish_num") val publishNum: String?,
    @SerializedName("unlock_text") val unlockText: String?,
    @SerializedName("ahead_text") val aheadText: String?,
) : EpisodeBaseInfoBean(), Parcelable
