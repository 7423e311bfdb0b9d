package com.alreno.playground.theater.bean.bus

/**
 * 追剧成功事件
 */
data class AddPursueWatchBus(val vid: String)
