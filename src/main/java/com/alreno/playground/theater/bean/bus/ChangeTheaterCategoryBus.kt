package com.alreno.playground.theater.bean.bus

/**
 * 切换剧场分类事件
 */
data class ChangeTheaterCategoryBus(val categoryId: String)
