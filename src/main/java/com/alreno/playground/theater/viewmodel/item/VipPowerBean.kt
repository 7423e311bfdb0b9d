package com.alreno.playground.theater.viewmodel.item

import androidx.annotation.DrawableRes

/**
 * 会员权益：图标、名称及其在权益说明中的位置
 */
data class VipPowerBean(@DrawableRes val iconRes: Int, val title: String, val index: Int)
