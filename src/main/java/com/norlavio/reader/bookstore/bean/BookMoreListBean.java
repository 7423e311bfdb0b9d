/*
 * Holds one page of a book listing: a title, a page count, and that page's books as nested ListDTO
 * entries. Both classes only store what their setters receive and return it through their getters,
 * with no checks, defaults or conversion, so any field never set stays null.
 */
package com.norlavio.reader.bookstore.bean;

import java.util.List;

public class BookMoreListBean {


    /**
     * The getter returns this same list object, not a copy, so a caller that edits it changes the
     * list held here; it is null until setList is called.
     */
    private List<ListDTO> list;
    private String title;
    /**
     * This is a boxed Integer rather than an int, so an unset page count reads as null instead of
     * 0; code comparing it with a page number must check for null first.
     */
    private Integer total_page;

    public List<ListDTO> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotal_page() {
        return total_page;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_page(Integer total_page) {
        this.total_page = total_page;
    }

    /**
     * One book entry of the list. Every attribute is kept as a String, even one that might hold a
     * count, so any parsing to a number is left to the caller. Its fields overlap with
     * BookStoreConfigBean.ListDTO but are not the same; that class adds module and layout fields.
     */
    public static class ListDTO {
        private String author;
        private String book_id;
        private String cover_thumb_corner;
        private String end;
        private String fnum;
        private String label;
        private String listen;
        private String name;
        private String thumb;
        private String title;
        private String type;
        private String vip;

        public String getAuthor() {
            return author;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getCover_thumb_corner() {
            return cover_thumb_corner;
        }

        public String getEnd() {
            return end;
        }

        public String getFnum() {
            return fnum;
        }

        public String getLabel() {
            return label;
        }

        public String getListen() {
            return listen;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getVip() {
            return vip;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public void setCover_thumb_corner(String cover_thumb_corner) {
            this.cover_thumb_corner = cover_thumb_corner;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setFnum(String fnum) {
            this.fnum = fnum;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setListen(String listen) {
            this.listen = listen;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }
}
