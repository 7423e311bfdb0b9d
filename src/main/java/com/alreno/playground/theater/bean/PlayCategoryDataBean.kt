package com.alreno.playground.theater.bean

/**
 * 剧场分类列表
 */
data class PlayCategoryDataBean(val list: List<PlayCategoryBean>?)
