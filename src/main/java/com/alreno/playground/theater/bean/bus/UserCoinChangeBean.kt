/*
 * Data class holding one read-only integer coin value; the compiler generates equals, hashCode and
 * copy.
 */
package com.alreno.playground.theater.bean.bus

data class UserCoinChangeBean(
    val coin: Int
)
