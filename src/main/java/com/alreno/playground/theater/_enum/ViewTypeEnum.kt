package com.alreno.playground.theater._enum

/**
 * 剧场列表的条目类型
 */
enum class ViewTypeEnum {
    /** 短剧，占一列 */
    ITEM_THEATER,

    /** 顶部配置菜单，占一行 */
    ITEM_MENU
}
