package com.norlavio.reader.baselib.bean;

import java.io.Serializable;

/**
 * A book-store tab: its title and the channel (sex) sent as QRXS-SEX. Serializable, because
 * AppConfigBean holds a list of them.
 */
public class BookChannelBean implements Serializable {
    private String name;
    private int sex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
