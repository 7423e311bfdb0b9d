package com.alreno.playground.theater.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.Parceler

/**
 * 短剧剧集基础信息
 * @property id String 全局剧集id，可用来唯一标识剧集
 * @property isRack Int 归属路由：0主流程 ；1临时流程
 * @property name String 全局剧集id，可用来唯一标识短剧
 * @property vid String 用于获取播放地址的视频id
 * @property title String 短剧标题
 * @property thumb String 短剧封面
 * @property hot Int 热播数据
 * @property score Int 评分
 * @property vip Int 1为vip 0为免费
 * @property discount Int 限免状态
 * @property end Int 短剧状态，1连载中、2已完结
 * @property price Int 短剧价格，单位元宝
 * @property originalPrice Int 限免时原价，单位元宝
 * @property play Int 短剧播放集数
 * @property publishCount Int 短剧发布集数
 * @property publishRemind String 短剧预告信息，已发布时为""
 * @property publishTime String 短剧发布时间，已发布时为""
 */
@Parcelize
open class EpisodeBaseInfoBean : Parcelable {
    /**
     * id has a private setter, so outside code can read it but never assign it.
     */
    var id: String? = null
        private set
    /**
     * This field is read from the JSON key "is_rack". The other fields use their property names as
     * keys.
     */
    @SerializedName("is_rack")
    var isRack: Int = 0
    var name: String? = null
    var vid: String? = null
    var title: String = ""
    var thumb: String = ""
    var hot: Int = 0
    var score: Int = 0
    /**
     * vip defaults to 1, so a bean with no vip value counts as vip rather than free.
     */
    var vip: Int = 1
    var discount: Int = 0
    var end: Int = 1
    var price: Int = 0
    var originalPrice: Int = 0
    var play: Int = 0
    var praiseCnt: String? = null
    var publishCount: Int = 0
    var publishRemind: String = ""
    var publishTime: String = ""
    /**
     * praiseStatus is a string flag that defaults to "0", not an Int.
     */
    var praiseStatus: String = "0"

    // Parcelize writes only a primary constructor's properties, so the fields above are written
    // and read here, for this class and for its subclasses.
    protected fun writeFields(parcel: Parcel) {
        parcel.writeString(id)
        parcel.writeInt(isRack)
        parcel.writeString(name)
        parcel.writeString(vid)
        parcel.writeString(title)
        parcel.writeString(thumb)
        parcel.writeInt(hot)
        parcel.writeInt(score)
        parcel.writeInt(vip)
        parcel.writeInt(discount)
        parcel.writeInt(end)
        parcel.writeInt(price)
        parcel.writeInt(originalPrice)
        parcel.writeInt(play)
        parcel.writeString(praiseCnt)
        parcel.writeInt(publishCount)
        parcel.writeString(publishRemind)
        parcel.writeString(publishTime)
        parcel.writeString(praiseStatus)
    }

    protected fun readFields(parcel: Parcel) {
        id = parcel.readString()
        isRack = parcel.readInt()
        name = parcel.readString()
        vid = parcel.readString()
        title = parcel.readString() ?: ""
        thumb = parcel.readString() ?: ""
        hot = parcel.readInt()
        score = parcel.readInt()
        vip = parcel.readInt()
        discount = parcel.readInt()
        end = parcel.readInt()
        price = parcel.readInt()
        originalPrice = parcel.readInt()
        play = parcel.readInt()
        praiseCnt = parcel.readString()
        publishCount = parcel.readInt()
        publishRemind = parcel.readString() ?: ""
        publishTime = parcel.readString() ?: ""
        praiseStatus = parcel.readString() ?: "0"
    }

    companion object : Parceler<EpisodeBaseInfoBean> {
        override fun EpisodeBaseInfoBean.write(parcel: Parcel, flags: Int) = writeFields(parcel)

        override fun create(parcel: Parcel): EpisodeBaseInfoBean = EpisodeBaseInfoBean().apply { readFields(parcel) }
    }
}
