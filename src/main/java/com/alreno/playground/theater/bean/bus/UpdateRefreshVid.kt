/*
 * Data class with read-only fields pairing a nullable vid string with a toPlayground flag,
 * compared by value.
 */
package com.alreno.playground.theater.bean.bus

data class UpdateRefreshVid(
    val vid: String?,
    val toPlayground: Boolean
)
