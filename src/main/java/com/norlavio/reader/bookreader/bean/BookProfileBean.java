/*
 * Carries the book/profile response as package-private fields read only through getters; nothing
 * in the class assigns or converts them, so isShelf stays the int it arrived as.
 */
package com.norlavio.reader.bookreader.bean;

/**
 * Book detail (book/profile): the book, whether it is on the shelf, the VIP banner.
 */
public class BookProfileBean {

    BookInfoBean bookInfo;

    int isShelf;

    String user_vip_bg;

    String user_vip_button;

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public int getIsShelf() {
        return isShelf;
    }

    public String getUser_vip_bg() {
        return user_vip_bg;
    }

    public String getUser_vip_button() {
        return user_vip_button;
    }

    /**
     * Every field of the nested book is a String, including status, end and vip, so a caller
     * compares or parses them itself; no getter defaults a value, and a field absent from the data
     * stays null.
     */
    public static class BookInfoBean {

        String name;

        String title;

        String author;

        String label;

        String end;

        String fnum_w;

        String status;

        String thumb;

        String vip;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getLabel() {
            return label;
        }

        public String getEnd() {
            return end;
        }

        public String getFnum_w() {
            return fnum_w;
        }

        public String getStatus() {
            return status;
        }

        public String getThumb() {
            return thumb;
        }

        public String getVip() {
            return vip;
        }
    }
}
