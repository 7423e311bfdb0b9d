package com.alreno.playground.theater.bean

/**
 * 消费记录
 */
data class CostRecordBean(val title: String?, val gold: String?, val createTime: String?)
