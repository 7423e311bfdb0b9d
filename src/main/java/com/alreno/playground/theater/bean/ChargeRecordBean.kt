package com.alreno.playground.theater.bean

/**
 * 充值记录
 */
data class ChargeRecordBean(val title: String?, val money: String?, val gold: String?, val status: String?, val createTime: String?)
