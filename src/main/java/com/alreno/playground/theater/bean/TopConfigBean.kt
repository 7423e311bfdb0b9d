package com.alreno.playground.theater.bean

/**
 * 剧场顶部配置项
 */
data class TopConfigBean(val imgUrl: String?, val name: String?)
