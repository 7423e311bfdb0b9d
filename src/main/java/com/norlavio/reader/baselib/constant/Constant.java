/*
 * Holds shared string constants named as stored-setting keys. Only their values matter to a
 * lookup, so a field can be renamed freely, but changing a value makes it a different key and data
 * under the old value is no longer found.
 */
package com.norlavio.reader.baselib.constant;

public class Constant {
    public static final String SP_FIRST_OPEN = "sp_first_open";
    public static final String SP_USER_DEVICE_UID = "device_uid";

    public static final String SP_USER_TOKEN = "sp_user_token";
    public static final String SP_USER_ID = "sp_user_id";
    public static final String SP_NEW_USER_TIME = "sp_new_user_time";
    public static final String SP_USER_LOGIN_TYPE = "sp_user_login_type";

    /**
     * Unlike the SP_ entries, these two use the field name itself as the stored value.
     */
    public static final String unLockFreeTime="unLockFreeTime";      //解锁的免费时间
    public static final String isFreeMode="isFreeMode";      //是否已经选择了免费体验模式

    public static final String SP_WX_OPENID = "sp_wx_open_id";
    public static final String SP_QQ_OPENID = "sp_qq_open_id";
    public static final String SP_USER_NAME = "sp_user_name";
    public static final String SP_USER_ICON = "sp_user_icon";
    public static final String SP_USER_VIP = "sp_user_is_vip";
    public static final String SP_USER_AUTH = "sp_user_auth";

    public static final String SP_CHANNEL_JUMP = "sp_channel_jump";
    public static final String ad_config = "ad_config";
}
