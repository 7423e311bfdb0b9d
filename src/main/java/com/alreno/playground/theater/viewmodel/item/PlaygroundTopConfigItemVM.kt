package com.alreno.playground.theater.viewmodel.item

import com.alreno.playground.theater._enum.ViewTypeEnum
import com.alreno.playground.theater.bean.TopConfigBean
import com.alreno.playground.theater.viewmodel.PlaygroundVM

/**
 * 剧场列表顶部的配置行，占满一行
 */
open class PlaygroundTopConfigItemVM(viewModel: PlaygroundVM, val topConfig: List<TopConfigBean>) :
    PlaygroundPlayItemVM(viewModel, null, ViewTypeEnum.ITEM_MENU)
