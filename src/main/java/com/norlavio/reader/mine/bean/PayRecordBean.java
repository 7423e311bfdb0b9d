package com.norlavio.reader.mine.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Payload of payment/lists: the page count (total_page here) and one page of coin spendings.
 */
public class PayRecordBean {

    private int total_page;
    private List<DataBean> list;

    public int getTotal_page() {
        return total_page;
    }

    public List<DataBean> getList() {
        return list;
    }

    /**
     * One spending: the book, the chapter (title), the coins and gift coins spent. The screen's own
     * "no records"/"no more" rows carry only a title.
     */
    public static class DataBean implements MultiItemEntity {
        private String title;
        private String book_name;
        private String behavior;
        private String behavior_gift;
        private String create_ts;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBehavior() {
            return behavior;
        }

        public String getBehavior_gift() {
            return behavior_gift;
        }

        public String getCreate_ts() {
            return create_ts;
        }

        /**
         * 1 for a spending from the server (it has its time), 0 for a title-only row.
         */
        @Override
        public int getItemType() {
            return TextUtils.isEmpty(create_ts) ? 0 : 1;
        }
    }
}
