/*
 * Holds a nullable list of CostRecordBean entries and a count defaulting to zero.
 */
package com.alreno.playground.theater.bean

data class CostRecordDataBean(
    val list: List<CostRecordBean>?,
    val count: Int = 0
)
