package com.norlavio.reader.mine.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Payload of user/tradebill: the page count and one page of recharge orders.
 */
public class OrderRecordBean {

    private int page_total;
    private List<DataBean> list;

    public int getPage_total() {
        return page_total;
    }

    public List<DataBean> getList() {
        return list;
    }

    /**
     * One order. The screen's own "no records"/"no more" rows carry only a title.
     */
    public static class DataBean implements MultiItemEntity {
        private String title;
        private String title_coin;
        private String title_gift;
        private String status_str;
        private String create_ts;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_coin() {
            return title_coin;
        }

        public String getTitle_gift() {
            return title_gift;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getCreate_ts() {
            return create_ts;
        }

        /**
         * 1 for an order from the server (it has its creation time), 0 for a title-only row.
         */
        @Override
        public int getItemType() {
            return TextUtils.isEmpty(create_ts) ? 0 : 1;
        }
    }
}
