/*
 * EpisodeInfoBean adds a tag list, episode counts and unlock and publish texts to the fields it
 * inherits from EpisodeBaseInfoBean. Its own Parceler writes the eight constructor values first
 * and then the inherited fields through writeFields. On the way back, create builds the object
 * from the constructor values and then fills the inherited fields with readFields, so both sides
 * must keep the same order.
 */
package com.alreno.playground.theater.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.Parceler

/**
 * The inherited fields are not constructor properties, so the data-class equals, hashCode, copy
 * and toString ignore them.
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
) : EpisodeBaseInfoBean(), Parcelable {
    // Writes the base class's fields after the constructor's, which Parcelize alone would drop.
    companion object : Parceler<EpisodeInfoBean> {
        override fun EpisodeInfoBean.write(parcel: Parcel, flags: Int) {
            // A null list is written as a null marker, and readArrayList turns that marker back
            // into null.
            parcel.writeList(label)
            parcel.writeInt(dramaNum)
            parcel.writeInt(dramaUpNum)
            parcel.writeString(unlock)
            parcel.writeString(publishHour)
            parcel.writeString(publishNum)
            parcel.writeString(unlockText)
            parcel.writeString(aheadText)
            // The inherited fields come last, so create may call readFields only after it has read
            // all eight constructor values.
            writeFields(parcel)
        }

        /**
         * readArrayList returns an untyped ArrayList, so the cast to List<TheaterTagBean> cannot
         * be checked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): EpisodeInfoBean = EpisodeInfoBean(
            parcel.readArrayList(TheaterTagBean::class.java.classLoader) as List<TheaterTagBean>?,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        ).apply { readFields(parcel) }
    }
}
