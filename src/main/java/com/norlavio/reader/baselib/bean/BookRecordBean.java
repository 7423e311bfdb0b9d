/*
 * Holds one entry of a reading-record list, carrying book fields plus a type field. Through
 * MultiItemEntity, type also serves as the item view type for BaseRecyclerViewAdapterHelper's
 * multi-item adapters. Apart from that link, the class only stores and returns values.
 */
package com.norlavio.reader.baselib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BookRecordBean implements MultiItemEntity {
    /**
     * Starts at 0. getType and getItemType both read this field, so any setType call changes the
     * view type the adapter sees for this item.
     */
    private int type=0;
    private String author;
    private String book_id;
    private String book_main_role;
    private String book_name;
    private int chapter_sort;
    private String cover_thumb_corner;
    private boolean is_rec;
    private String last_read_time;
    /**
     * A String here, whereas the listen field in the book blocks is an int.
     */
    private String listen;
    private String status;
    private String thumb;

    public String getAuthor() {
        return author;
    }

    public String getBook_id() {
        return book_id;
    }

    public String getBook_main_role() {
        return book_main_role;
    }

    public String getBook_name() {
        return book_name;
    }

    public int getChapter_sort() {
        return chapter_sort;
    }

    public String getCover_thumb_corner() {
        return cover_thumb_corner;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getLast_read_time() {
        return last_read_time;
    }

    public String getListen() {
        return listen;
    }

    public String getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public int getType() {
        return type;
    }

    public boolean isIs_rec() {
        return is_rec;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setBook_main_role(String book_main_role) {
        this.book_main_role = book_main_role;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public void setChapter_sort(int chapter_sort) {
        this.chapter_sort = chapter_sort;
    }

    public void setCover_thumb_corner(String cover_thumb_corner) {
        this.cover_thumb_corner = cover_thumb_corner;
    }

    public void setIs_rec(boolean is_rec) {
        this.is_rec = is_rec;
    }

    public void setLast_read_time(String last_read_time) {
        this.last_read_time = last_read_time;
    }

    public void setListen(String listen) {
        this.listen = listen;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setType(int type) {
        this.type = type;
    }
}
