/*
 * One day's sign-in entry, listed in SignInDataBean, with mutable gold and give counts defaulting
 * to zero.
 */
package com.alreno.playground.theater.bean

data class SignInDailyBean(var gold: Int = 0, var give: Int = 0, var status: String?)
