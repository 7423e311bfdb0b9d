/*
 * Holds a nullable list of ChargeRecordBean entries and a count defaulting to zero.
 */
package com.alreno.playground.theater.bean

data class ChargeRecordDataBean(
    val list: List<ChargeRecordBean>?,
    val count: Int = 0
)
