package com.alreno.playground.theater.bean

/**
 * 剧场顶部配置列表
 */
data class TopConfigDataBean(val list: List<TopConfigBean>?)
