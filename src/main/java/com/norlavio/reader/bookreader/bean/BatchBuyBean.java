/*
 * Holds the purchase sheet data as received: fields are package-private with getters only, so they
 * are filled from the response rather than by callers. Each PriceListBean keeps its prices as
 * strings; its only writable state is the select flag, which marks the chosen option.
 */
package com.norlavio.reader.bookreader.bean;

import java.util.List;

/**
 * Multi-chapter purchase sheet (chapter/show_batch_buy): the options and the coin balance.
 */
public class BatchBuyBean {

    String title;

    /**
     * The balance and all prices are strings, so arithmetic needs a parse first, e.g.
     * TypeConversionUtils.integerValeOf, which gives 0 for text it cannot read.
     */
    String coin_balance;

    /**
     * An int index kept apart from the per-option select flags; nothing in this class links the
     * two.
     */
    int default_option;

    boolean is_vip;

    String vip_button_text;

    List<PriceListBean> price_list;

    public String getTitle() {
        return title;
    }

    public String getCoin_balance() {
        return coin_balance;
    }

    public int getDefault_option() {
        return default_option;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public String getVip_button_text() {
        return vip_button_text;
    }

    public List<PriceListBean> getPrice_list() {
        return price_list;
    }

    /**
     * One option; enough_payment is "1" when the coins cover it, select is the sheet's choice.
     */
    public static class PriceListBean {

        String id;

        String title;

        String price;

        String original_price;

        String discount;

        String discount_price;

        String vip_discount;

        String vip_benefit;

        String cash_payment;

        /**
         * Compared as text, so null or any value other than "1" counts as not enough.
         */
        String enough_payment;

        /**
         * False unless the response or the sheet sets it.
         */
        boolean select;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getVip_discount() {
            return vip_discount;
        }

        public String getVip_benefit() {
            return vip_benefit;
        }

        public String getCash_payment() {
            return cash_payment;
        }

        public String getEnough_payment() {
            return enough_payment;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
