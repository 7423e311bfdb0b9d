package com.alreno.playground.theater.bean

/**
 * 剧集数据：短剧信息及其全部剧集
 */
data class EpisodeDataBean(val videoInfo: EpisodeInfoBean?, val list: List<EpisodeInfoBean>?)
