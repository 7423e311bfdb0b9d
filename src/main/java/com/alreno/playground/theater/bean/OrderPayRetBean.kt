/*
 * Holds a string status, an integer gold value and an optional actMsg.
 */
package com.alreno.playground.theater.bean

data class OrderPayRetBean(
    val status: String,
    val gold: Int,
    val actMsg: String?
)
