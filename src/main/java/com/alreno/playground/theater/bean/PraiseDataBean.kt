package com.alreno.playground.theater.bean

/**
 * 点赞数据
 */
data class PraiseDataBean(val praiseCnt: String, val praiseStatus: String?)
