package com.alreno.playground.theater.bean

/**
 * 会员套餐
 */
data class VipConfBean(val id: String?, val title: String?, val money: Float = 0f, val less: Int?)
