package com.alreno.playground.theater.bean.bus

import com.alreno.playground.theater.bean.UserInfoBean

/**
 * 用户信息更新事件
 */
data class UpdateUserInfoBus(val userInfo: UserInfoBean)
