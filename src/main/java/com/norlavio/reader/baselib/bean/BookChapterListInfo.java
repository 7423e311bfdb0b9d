/*
 * Holds a paged chapter-list reply: a book block, a list of BookChapter entries and a total page
 * count. All members are plain fields with getters and setters, and there is no logic. Under
 * Gson's default naming the field names are the JSON keys, and only isBookshelfListen is
 * annotated. A missing key leaves the book block, the list and total_page at null and the int
 * fields at 0.
 */
package com.norlavio.reader.baselib.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookChapterListInfo {
    private BookInfoDTO book_info;

    /**
     * Null rather than empty when the key is absent. The getter hands back this same list, so
     * edits through it change the bean.
     */
    private List<BookChapter> list;

    /**
     * Boxed, so an absent total_page is null. Using it as an int unboxes it and throws
     * NullPointerException, e.g. in a loop bound p <= info.getTotal_page().
     */
    private Integer total_page;

    public BookInfoDTO getBook_info() {
        return book_info;
    }

    public List<BookChapter> getList() {
        return list;
    }

    public Integer getTotal_page() {
        return total_page;
    }

    public void setBook_info(BookInfoDTO book_info) {
        this.book_info = book_info;
    }

    public void setList(List<BookChapter> list) {
        this.list = list;
    }

    public void setTotal_page(Integer total_page) {
        this.total_page = total_page;
    }


    /**
     * Separate from BookChapterInfo.BookInfoDTO despite the same simple name. Here cnum is a
     * String, not an int, and there is no is_bookshelf or voice field, so code that uses both
     * classes must qualify them.
     */
    public static class BookInfoDTO {
        private String author;
        private String bid;
        private String channel;
        /**
         * A String here, so numeric use needs Integer.parseInt, which throws NumberFormatException
         * on non-numeric text or null.
         */
        private String cnum;
        private String end;
        private String fnum;
        private String hot;
        private String id;
        /**
         * The value = form binds the same way as the plain form, mapping the key
         * is_bookshelf_listen onto this camel-case field.
         */
        @SerializedName(value = "is_bookshelf_listen")
        private int isBookshelfListen;
        private String label;
        private int listen;
        private String mdate;
        private String mmtime;
        private String name;
        private String search_label;
        private String status;
        private String thumb;
        private String title;
        private String type;
        private int vip;

        public String getAuthor() {
            return author;
        }

        public String getBid() {
            return bid;
        }

        public String getChannel() {
            return channel;
        }

        public String getCnum() {
            return cnum;
        }

        public String getEnd() {
            return end;
        }

        public String getFnum() {
            return fnum;
        }

        public String getHot() {
            return hot;
        }

        public String getId() {
            return id;
        }

        public int getIsBookshelfListen() {
            return isBookshelfListen;
        }

        public String getLabel() {
            return label;
        }

        public int getListen() {
            return listen;
        }

        public String getMdate() {
            return mdate;
        }

        public String getMmtime() {
            return mmtime;
        }

        public String getName() {
            return name;
        }

        public String getSearch_label() {
            return search_label;
        }

        public String getStatus() {
            return status;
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

        public int getVip() {
            return vip;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCnum(String cnum) {
            this.cnum = cnum;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setFnum(String fnum) {
            this.fnum = fnum;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsBookshelfListen(int isBookshelfListen) {
            this.isBookshelfListen = isBookshelfListen;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setListen(int listen) {
            this.listen = listen;
        }

        public void setMdate(String mdate) {
            this.mdate = mdate;
        }

        public void setMmtime(String mmtime) {
            this.mmtime = mmtime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSearch_label(String search_label) {
            this.search_label = search_label;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

}
