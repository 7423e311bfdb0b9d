/*
 * Plain holder for channel, channel name, app id, app version and token strings.
 */
package com.norlavio.reader.activity.bean;

/**
 * Only setters are defined, so code reading these values must go through the package-private
 * fields. Any field that is never set stays null.
 */
public class HeaderPramsBean {
    String channel;
    String channel_name;
    String app_id;
    String app_version;
    String token;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
