package com.norlavio.reader.bookreader.view.page;

/**
 * Page-turn animation styles, each with a string key held in the public mode field.
 */
public enum PageMode {
    SIMULATION("simulation"),   //仿真翻页
    COVER("cover"), //覆盖翻页
    SLIDE("slide"),  //滑动翻页
    NONE("none"), //无效果
    SCROLL("scroll");  //滚动翻页

    public String mode;

    PageMode(String mode) {
        this.mode = mode;
    }
}
