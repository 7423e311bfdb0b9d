package com.norlavio.reader.mine.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Payload of payment/giftLists: the explanation above the list, the page count and one page of
 * gift-coin records.
 */
public class GiftListsBean {

    private String desc;
    private int page_total;
    private List<ListBean> list;

    public String getDesc() {
        return desc;
    }

    public int getPage_total() {
        return page_total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record; status "1" usable, "2" used, any other expired. The screen's own "no records"/"no
     * more" rows carry only a title.
     */
    public static class ListBean implements MultiItemEntity {
        private String title;
        private String title_gift;
        private String title_attr;
        private String title_create;
        private String overdue;
        private String status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_gift() {
            return title_gift;
        }

        public String getTitle_attr() {
            return title_attr;
        }

        public String getTitle_create() {
            return title_create;
        }

        public String getOverdue() {
            return overdue;
        }

        public String getStatus() {
            return status;
        }

        /**
         * 1 for a record from the server (it has its creation time), 0 for a title-only row.
         */
        @Override
        public int getItemType() {
            return TextUtils.isEmpty(title_create) ? 0 : 1;
        }
    }
}
