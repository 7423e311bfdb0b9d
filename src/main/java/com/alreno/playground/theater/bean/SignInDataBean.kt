package com.alreno.playground.theater.bean

/**
 * 签到数据
 */
data class SignInDataBean(val status: String, val signCnt: Int, val nowGold: Int, val double: Int, val nextGold: Int, val list: List<SignInDailyBean>?)
