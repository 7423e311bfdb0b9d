/*
 * Data class wrapping one read-only whichPage integer, with compiler-generated equality and copy.
 */
package com.alreno.playground.theater.bean.bus

data class WhichMainPageShow(
    val whichPage: Int
)
