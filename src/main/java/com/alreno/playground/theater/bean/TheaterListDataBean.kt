/*
 * Holds a nullable list of EpisodeInfoBean items with a count that defaults to zero.
 */
package com.alreno.playground.theater.bean

data class TheaterListDataBean(val list: List<EpisodeInfoBean>?, val count: Int = 0)
