package com.alreno.playground.theater._enum

/**
 * 剧集解锁方式（EpisodeInfoBean.unlock 的取值）
 */
enum class UnLockType(val type: String) {
    /** 等待更新，会员可抢先看 */
    WAITUNLOCK("2"),

    /** 会员专享 */
    VIPUNLOCK("3"),

    /** 看视频解锁 */
    VIDEOUNLOCK("4")
}
