/*
 * Request body sent to User/saveRegister with the push registration details.
 */
package com.alreno.playground.theater.push

import com.brimeto.base.bean.BaseBean

data class PushInfoBody(
    var user_alias: String?,
    var register: String,
    var channelType: String?,
) : BaseBean
