/*
 * Reply to a reading mode switch, carrying two flags; NovelPresenter.switchReadMode receives it
 * but reads neither flag.
 */
package com.norlavio.reader.bookreader.bean;

public class SwitchModeBean {
    boolean buy_success;
    boolean is_first;

    public boolean isBuy_success() {
        return buy_success;
    }

    public boolean isIs_first() {
        return is_first;
    }

    public void setBuy_success(boolean buy_success) {
        this.buy_success = buy_success;
    }

    public void setIs_first(boolean is_first) {
        this.is_first = is_first;
    }
}
