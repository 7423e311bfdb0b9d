/*
 * Holds a list of search hits, each a ListDTO with the book's details kept as plain strings. Data
 * enters only through the setters and leaves unchanged through the getters; nothing here filters,
 * sorts or parses it.
 */
package com.norlavio.reader.bookstore.bean;

import java.util.List;

public class BookSearchResultBean {

    /**
     * This list is returned by reference, not copied, and is null until setList is called, so a
     * caller iterating it must check for null first.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * This is not the same type as BookMoreListBean.ListDTO. Here the fields are book_name,
     * cover_thumb and is_end where that class has name, thumb and end, and this class adds intro,
     * tags, category_str and font_num_str. Turning one into the other therefore needs a
     * field-by-field mapping.
     */
    public static class ListDTO {
        private String author;
        private String book_id;
        private String book_name;
        private String category_str;
        private String cover_thumb;
        private String cover_thumb_corner;
        private String font_num_str;
        private String intro;
        /**
         * Like every other field here, is_end is a String, so a caller testing it must compare
         * text rather than read a boolean.
         */
        private String is_end;
        private String tags;

        public String getAuthor() {
            return author;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getCategory_str() {
            return category_str;
        }

        public String getCover_thumb() {
            return cover_thumb;
        }

        public String getCover_thumb_corner() {
            return cover_thumb_corner;
        }

        public String getFont_num_str() {
            return font_num_str;
        }

        public String getIntro() {
            return intro;
        }

        public String getIs_end() {
            return is_end;
        }

        public String getTags() {
            return tags;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public void setCategory_str(String category_str) {
            this.category_str = category_str;
        }

        public void setCover_thumb(String cover_thumb) {
            this.cover_thumb = cover_thumb;
        }

        public void setCover_thumb_corner(String cover_thumb_corner) {
            this.cover_thumb_corner = cover_thumb_corner;
        }

        public void setFont_num_str(String font_num_str) {
            this.font_num_str = font_num_str;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
