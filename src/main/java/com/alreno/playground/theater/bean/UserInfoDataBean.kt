/*
 * As a data class over an open base, its equals, hashCode and toString cover only its three own
 * properties.
 */
package com.alreno.playground.theater.bean

/**
 * User/get_info 的结果：用户信息、充值配置、会员配置，以及父类中的用户基础配置
 */
data class UserInfoDataBean(
    val userInfo: UserInfoBean? = null,
    val payConf: ConfList<PayConfBean>? = null,
    val vipConf: ConfList<VipConfBean>? = null
) : UserInfoBaseBean() {
    data class ConfList<T>(val list: List<T>?)
}
