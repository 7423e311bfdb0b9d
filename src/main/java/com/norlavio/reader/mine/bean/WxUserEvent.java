package com.norlavio.reader.mine.bean;

/**
 * EventBus notice of a WeChat sign-in; LoginActivity logs in with its user when mType is 100.
 */
public class WxUserEvent {

    public int mType;
    private WxUser wxUser;

    public WxUserEvent(int type, WxUser wxUser) {
        this.mType = type;
        this.wxUser = wxUser;
    }

    public WxUser getWxUser() {
        return wxUser;
    }

    /**
     * The WeChat user: open id, union id, nickname and avatar.
     */
    public static class WxUser {
        private String openId;
        private String unionId;
        private String name;
        private String icon;

        public WxUser(String openId, String unionId, String name, String icon) {
            this.openId = openId;
            this.unionId = unionId;
            this.name = name;
            this.icon = icon;
        }

        public String getOpenId() {
            return openId;
        }

        public String getUnionId() {
            return unionId;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
