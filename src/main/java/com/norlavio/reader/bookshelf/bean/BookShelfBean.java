/*
 * Response model for the bookshelf. It holds a list of shelf entries, and each entry is ready for
 * a multi-type RecyclerView adapter from BaseRecyclerViewAdapterHelper. getItemType returns the
 * entry's type field, so setting type picks the layout the adapter uses for that row, and isEdit
 * carries a per-row edit state alongside the server fields. Only the entries are Serializable, not
 * the wrapper.
 */
package com.norlavio.reader.bookshelf.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class BookShelfBean {

    /**
     * Null until setList is called; getList returns the stored reference, not a copy, so changes
     * to it change this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements MultiItemEntity, Serializable {

        private String book_id;
        private String book_name;
        private String cover_thumb;
        private String cover_thumb_corner;
        private int last_chapter_sort;
        private String listen;
        private String status;
        /**
         * Defaults to 0, so every entry uses view type 0 unless setType is called.
         */
        private int type = 0;
        /**
         * A UI-only flag with no matching server field, and false by default; its accessors are
         * isEdit and setEdit.
         */
        private boolean isEdit;

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getCover_thumb() {
            return cover_thumb;
        }

        public void setCover_thumb(String cover_thumb) {
            this.cover_thumb = cover_thumb;
        }

        public String getCover_thumb_corner() {
            return cover_thumb_corner;
        }

        public void setCover_thumb_corner(String cover_thumb_corner) {
            this.cover_thumb_corner = cover_thumb_corner;
        }

        public int getLast_chapter_sort() {
            return last_chapter_sort;
        }

        public void setLast_chapter_sort(int last_chapter_sort) {
            this.last_chapter_sort = last_chapter_sort;
        }

        public String getListen() {
            return listen;
        }

        public void setListen(String listen) {
            this.listen = listen;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the same field as getType, so the adapter's view type and getType never differ.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
