package com.norlavio.reader.bookshelf.bean;

/**
 * Payload of activity/info: the promotion shown as the shelf's floating ball. type is "coin" or
 * "vip"; activity_id "0" means the app's own recharge or VIP page.
 */
public class ActivityInfoBean {

    private String activity_id;
    private String type;
    private String icon;

    public String getActivity_id() {
        return activity_id;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }
}
