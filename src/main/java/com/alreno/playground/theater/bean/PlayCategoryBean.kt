package com.alreno.playground.theater.bean

/**
 * 剧场分类
 */
data class PlayCategoryBean(val id: String?, val name: String?)
