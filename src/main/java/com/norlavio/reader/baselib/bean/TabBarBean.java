package com.norlavio.reader.baselib.bean;

import java.io.Serializable;

/**
 * An extra bottom tab of the app config; only a tab with a title is used.
 */
public class TabBarBean implements Serializable {
    private String page_title;

    public String getPage_title() {
        return page_title;
    }
}
