/*
 * Holds a nullable flag that defaults to false and an integer KNum that defaults to zero.
 */
package com.alreno.playground.theater.bean

data class IsFirstOpenNotifyDataBean(
    val isFirstOpenNotify: Boolean? = false,
    val KNum: Int = 0
)
