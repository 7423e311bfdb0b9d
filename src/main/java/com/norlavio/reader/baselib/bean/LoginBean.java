/*
 * Models a login response: ret_status and ret_msg describe the outcome, and info carries the
 * signed-in user's identity, token and auth flags. Both classes are plain holders whose getters
 * and setters pass values through unchanged; every InfoBean field has one getter and one setter.
 */
package com.norlavio.reader.baselib.bean;

public class LoginBean {

    /**
     * Null when the response carries no info object, so read user fields only after a null check.
     */
    private InfoBean info;
    private String ret_msg;
    private int ret_status;


    public InfoBean getInfo() {
        return info;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public int getRet_status() {
        return ret_status;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    public void setRet_status(int ret_status) {
        this.ret_status = ret_status;
    }

    public static class InfoBean {

        private String avatar;
        private String device_uid;
        private String id;
        private String open_id;
        /**
         * Stored and returned exactly as given; nothing in this class checks, masks or expires it.
         */
        private String token;
        /**
         * user_type is a String, so any comparison against a code must be a text comparison.
         */
        private String user_type;
        private String book_id;
        /**
         * is_auth_force is a String while is_auth and the other is_* flags are ints, so it is
         * compared as text, for example "1".equals(value), and never against the number 1.
         */
        private String is_auth_force;
        private int is_auth;
        private int is_wx_auth;
        private int is_qq_auth;
        private int is_ad;
        private int is_register;
        /**
         * The values 1 and 2 equal BookConstant.CHANNEL_MAN and CHANNEL_WOMAN; an absent key
         * leaves 0, which matches neither.
         */
        private int sort;//排序  1男频 2女频
        private String nickname;
        /**
         * loginType alone is camelCase; under name-based JSON mapping it binds to a key spelled
         * exactly loginType, not login_type.
         */
        private String loginType;

        public String getLoginType() {
            return loginType;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDevice_uid() {
            return device_uid;
        }

        public String getId() {
            return id;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getToken() {
            return token;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getIs_wx_auth() {
            return is_wx_auth;
        }

        public void setIs_wx_auth(int is_wx_auth) {
            this.is_wx_auth = is_wx_auth;
        }

        public int getIs_ad() {
            return is_ad;
        }

        public void setIs_ad(int is_ad) {
            this.is_ad = is_ad;
        }

        public int getIs_register() {
            return is_register;
        }

        public void setIs_register(int is_register) {
            this.is_register = is_register;
        }

        public int getIs_qq_auth() {
            return is_qq_auth;
        }

        public void setIs_qq_auth(int is_qq_auth) {
            this.is_qq_auth = is_qq_auth;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getIs_auth_force() {
            return is_auth_force;
        }

        public void setIs_auth_force(String is_auth_force) {
            this.is_auth_force = is_auth_force;
        }
    }
}
