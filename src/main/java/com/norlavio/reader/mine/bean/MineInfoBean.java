/*
 * Holds the body returned by MineApiService.getMineInfo: a customer_link string and an info
 * DataBean, which in turn nests a UserInfoBean under vip_info. The classes are plain fields with
 * getters and setters and no logic or validation, and their field and accessor names use
 * snake_case. Until they are set, int fields read 0 and object fields read null, so callers
 * reading info or vip_info need a null check.
 */
package com.norlavio.reader.mine.bean;

public class MineInfoBean {

    String customer_link;
    /**
     * Null until set; all the user figures below live here rather than on the outer object.
     */
    DataBean info;

    public String getCustomer_link() {
        return customer_link;
    }

    public DataBean getInfo() {
        return info;
    }

    public void setCustomer_link(String customer_link) {
        this.customer_link = customer_link;
    }

    public void setInfo(DataBean info) {
        this.info = info;
    }

    public static class DataBean {
        /**
         * This is an int, while RechargeBean declares its coin_balance as a String, so the two
         * cannot be copied into each other without conversion.
         */
        int coin_balance;
        /**
         * A text field carried next to the numeric balance, not derived from it.
         */
        String coin_balance_tip;
        int coin_balance_origin;
        /**
         * is_vip, is_autobuy and is_user_vip are ints, not booleans, and nothing in this class
         * fixes which values mean on.
         */
        int is_vip;
        int is_autobuy;
        String autobuy_tip;
        /**
         * May be null even when info is present.
         */
        UserInfoBean vip_info;
        /**
         * An int, as RechargeBean's coin_gift is, unlike the differing coin_balance types of the
         * two classes.
         */
        int coin_gift;
        int is_user_vip;
        String channel;

        public String getAutobuy_tip() {
            return autobuy_tip;
        }

        public String getChannel() {
            return channel;
        }

        public int getCoin_balance() {
            return coin_balance;
        }

        public int getCoin_balance_origin() {
            return coin_balance_origin;
        }

        public String getCoin_balance_tip() {
            return coin_balance_tip;
        }

        public int getCoin_gift() {
            return coin_gift;
        }

        public int getIs_autobuy() {
            return is_autobuy;
        }

        public int getIs_user_vip() {
            return is_user_vip;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public UserInfoBean getVip_info() {
            return vip_info;
        }

        public void setAutobuy_tip(String autobuy_tip) {
            this.autobuy_tip = autobuy_tip;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCoin_balance(int coin_balance) {
            this.coin_balance = coin_balance;
        }

        public void setCoin_balance_origin(int coin_balance_origin) {
            this.coin_balance_origin = coin_balance_origin;
        }

        public void setCoin_balance_tip(String coin_balance_tip) {
            this.coin_balance_tip = coin_balance_tip;
        }

        public void setCoin_gift(int coin_gift) {
            this.coin_gift = coin_gift;
        }

        public void setIs_autobuy(int is_autobuy) {
            this.is_autobuy = is_autobuy;
        }

        public void setIs_user_vip(int is_user_vip) {
            this.is_user_vip = is_user_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setVip_info(UserInfoBean vip_info) {
            this.vip_info = vip_info;
        }
    }

    /**
     * Five text fields with no logic. Its accessors use the same vip_user_buttun spelling, so a
     * rename must change both.
     */
    public static class UserInfoBean {
        String vip_user_bg;
        String vip_user_title;
        String vip_user_des;
        String vip_user_buttun;
        String vip_user_vip;

        public String getVip_user_bg() {
            return vip_user_bg;
        }

        public String getVip_user_buttun() {
            return vip_user_buttun;
        }

        public String getVip_user_des() {
            return vip_user_des;
        }

        public String getVip_user_title() {
            return vip_user_title;
        }

        public String getVip_user_vip() {
            return vip_user_vip;
        }

        public void setVip_user_bg(String vip_user_bg) {
            this.vip_user_bg = vip_user_bg;
        }

        public void setVip_user_buttun(String vip_user_buttun) {
            this.vip_user_buttun = vip_user_buttun;
        }

        public void setVip_user_des(String vip_user_des) {
            this.vip_user_des = vip_user_des;
        }

        public void setVip_user_title(String vip_user_title) {
            this.vip_user_title = vip_user_title;
        }

        public void setVip_user_vip(String vip_user_vip) {
            this.vip_user_vip = vip_user_vip;
        }
    }
}
