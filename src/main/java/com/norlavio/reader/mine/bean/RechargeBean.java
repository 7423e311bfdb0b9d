/*
 * Holds the body returned by MineApiService.getChargeInfo: balance and notice texts, default_index
 * and default_price, and a pay_group list of PayGroupBean options. It is a plain data holder with
 * no logic. PayGroupBean adds a mutable isSelect flag, the same pattern VipPriceAdapter uses to
 * keep one selected option inside the beans.
 */
package com.norlavio.reader.mine.bean;

import java.util.List;

public class RechargeBean {

    /**
     * A String here, unlike the int coin_balance in MineInfoBean.DataBean.
     */
    private String coin_balance;
    private int coin_gift;
    private String customer_link;
    /**
     * Nothing in this class checks it against the size of pay_group, or checks that pay_group is
     * non-null, so a reader indexing with it must do both.
     */
    private int default_index;
    private int default_price;
    private String notice;
    /**
     * Null until set; for any caller iterating it, an empty list is a separate case from null.
     */
    private List<PayGroupBean> pay_group;
    private String service_contract;

    public String getCoin_balance() {
        return coin_balance;
    }

    public int getCoin_gift() {
        return coin_gift;
    }

    public String getCustomer_link() {
        return customer_link;
    }

    public int getDefault_index() {
        return default_index;
    }

    public int getDefault_price() {
        return default_price;
    }

    public String getNotice() {
        return notice;
    }

    public List<PayGroupBean> getPay_group() {
        return pay_group;
    }

    public String getService_contract() {
        return service_contract;
    }

    public void setCoin_balance(String coin_balance) {
        this.coin_balance = coin_balance;
    }

    public void setCoin_gift(int coin_gift) {
        this.coin_gift = coin_gift;
    }

    public void setCustomer_link(String customer_link) {
        this.customer_link = customer_link;
    }

    public void setDefault_index(int default_index) {
        this.default_index = default_index;
    }

    public void setDefault_price(int default_price) {
        this.default_price = default_price;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPay_group(List<PayGroupBean> pay_group) {
        this.pay_group = pay_group;
    }

    public void setService_contract(String service_contract) {
        this.service_contract = service_contract;
    }

    /**
     * Declared after the other accessors, but it is an ordinary field like the rest.
     */
    private String transform;

    public String getTransform() {
        return transform;
    }

    public void setTransform(String transform) {
        this.transform = transform;
    }

    public static class PayGroupBean {
        private int gain;
        private int gift;
        /**
         * money, gain and gift are plain ints; no unit or relation between them is computed here.
         */
        private int money;
        private String icon;
        /**
         * The accessors are isSelect and setSelect. The flag defaults to false, so no option is
         * selected until code sets one.
         */
        private boolean isSelect;
        private String title;
        private String title_bg;

        public int getGain() {
            return gain;
        }

        public int getGift() {
            return gift;
        }

        public String getIcon() {
            return icon;
        }

        public int getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_bg() {
            return title_bg;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setGain(int gain) {
            this.gain = gain;
        }

        public void setGift(int gift) {
            this.gift = gift;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_bg(String title_bg) {
            this.title_bg = title_bg;
        }
    }
}
