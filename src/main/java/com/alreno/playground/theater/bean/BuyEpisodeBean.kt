/*
 * Holds a reply made of an integer status, an optional url and gold.
 */
package com.alreno.playground.theater.bean

data class BuyEpisodeBean(
    val status: Int,
    val url: String?,
    val gold: Int
)
