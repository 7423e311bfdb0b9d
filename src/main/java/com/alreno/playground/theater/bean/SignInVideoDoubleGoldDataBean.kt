package com.alreno.playground.theater.bean

/**
 * 签到视频双倍金币数据
 */
data class SignInVideoDoubleGoldDataBean(val gold: Int = 0)
