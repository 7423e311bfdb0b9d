package com.alreno.playground.theater.bean

/**
 * 初始化数据：会话token及用户信息
 */
data class InitDataBean(val token: String?, val userInfo: UserInfoBean?)
