/*
 * Wraps one top config entry in an observable field for binding and keeps the menu row that holds
 * it.
 */
package com.alreno.playground.theater.viewmodel.item

import androidx.databinding.ObservableField
import com.alreno.playground.theater.bean.TopConfigBean

/**
 * 顶部配置菜单中的一项
 */
class PlaygroundTopConfigMenuItemItemVM(val parent: PlaygroundTopConfigMenuItemVM, config: TopConfigBean) {
    val obTopConfig = ObservableField(config)
}
