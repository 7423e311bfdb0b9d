/*
 * Holds the VIP-info response as fields read through getters, with nested plan and right records.
 * PayBean.select is the only value that changes after parsing, so the on-screen plan choice lives
 * in the list items themselves.
 */
package com.norlavio.reader.mine.bean;

import java.util.List;

/**
 * Payload of payment/vip: the VIP card (is_vip 1 active, 2 expired), the plans with the index of
 * the default one, the rights and the agreement page.
 */
public class VipInfoBean {

    /**
     * An int, so a response that leaves it out reads as 0, which is neither of the two states
     * listed above.
     */
    private int is_vip;
    /**
     * Kept as the server's string; nothing here parses it as a date.
     */
    private String vip_overdue;
    private String vip_card_title;
    private String vip_card_des;
    private String vip_card_image;
    private String vip_agreement;
    /**
     * An int, so a missing value reads as 0, the first plan.
     */
    private int pay_default;
    /**
     * May be null when the response omits it. The getters return this same list, not a copy, so a
     * caller's changes show through the bean.
     */
    private List<PayBean> pay;
    private List<RightsBean> rights;

    public int getIs_vip() {
        return is_vip;
    }

    public String getVip_overdue() {
        return vip_overdue;
    }

    public String getVip_card_title() {
        return vip_card_title;
    }

    public String getVip_card_des() {
        return vip_card_des;
    }

    public String getVip_card_image() {
        return vip_card_image;
    }

    public String getVip_agreement() {
        return vip_agreement;
    }

    public int getPay_default() {
        return pay_default;
    }

    public List<PayBean> getPay() {
        return pay;
    }

    public List<RightsBean> getRights() {
        return rights;
    }

    /**
     * One plan; select marks the plan chosen on screen.
     */
    public static class PayBean {
        private String id;
        private String title;
        /**
         * Prices stay strings, so any arithmetic on them needs parsing first.
         */
        private String price;
        private String origin_price;
        private String icon;
        private String discount_desc;
        private String discount_bg;
        /**
         * False on a new object. Nothing here keeps at most one plan selected; that is left to
         * whoever calls setSelect.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public String getIcon() {
            return icon;
        }

        public String getDiscount_desc() {
            return discount_desc;
        }

        public String getDiscount_bg() {
            return discount_bg;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * The records that RightsDialog lists: a title, a description, a tag and an image for each
     * right.
     */
    public static class RightsBean {
        private String title;
        private String desc;
        private String tag;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getTag() {
            return tag;
        }

        public String getImage() {
            return image;
        }
    }
}
