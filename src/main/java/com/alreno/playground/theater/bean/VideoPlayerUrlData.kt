package com.alreno.playground.theater.bean

/**
 * 剧集播放地址
 */
data class VideoPlayerUrlData(val url: String?)
