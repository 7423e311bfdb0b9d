package com.norlavio.reader.bookshelf.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Payload of payment/giftLists as the sign-in record page reads it: the coins in total, the page
 * count and one page of records.
 */
public class SignRecordBean {

    private int sum;
    private int page_total;
    private List<SignRecordListBean> list;

    public int getSum() {
        return sum;
    }

    public int getPage_total() {
        return page_total;
    }

    public List<SignRecordListBean> getList() {
        return list;
    }

    /**
     * One record. sign_type is 0 for a record and 1 for the screen's own "no records"/"no more"
     * row, which shows only its title; it is also the adapter's item type.
     */
    public static class SignRecordListBean implements MultiItemEntity {
        private String title;
        private String number;
        private String sign_in_time;
        private String expire_time;
        private String status_msg;
        private int sign_type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNumber() {
            return number;
        }

        public String getSign_in_time() {
            return sign_in_time;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getStatus_msg() {
            return status_msg;
        }

        public void setSign_type(int sign_type) {
            this.sign_type = sign_type;
        }

        @Override
        public int getItemType() {
            return sign_type;
        }
    }
}
