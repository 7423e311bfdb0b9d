/*
 * Holds one page of search results: the page count and a list of rows that double as multi-type
 * list items. Fields filled from the response have getters only; itemType and filterBeans have
 * setters so the list code can turn a row into a non-book row.
 */
package com.norlavio.reader.bookcategory.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of /xcx4/booklist/multiple_search: the books and the page count.
 */
public class BookCategoryBookBean {

    private int total_page;
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * A book (item type 0), or a row the list adds itself: a filter row (1, with its filterBeans)
     * and the fixed rows 2 to 4.
     */
    public static class ListDTO implements MultiItemEntity {
        private String author;
        private String book_id;
        private String book_name;
        private String category_str;
        private String cover_thumb;
        private String font_num_str;
        private String intro;
        private String is_end;
        private String tags;
        /**
         * Defaults to 0, so rows read from the response count as books unless setItemType changes
         * them.
         */
        private int itemType;
        /**
         * Null unless setFilterBeans is called; book rows do not use it.
         */
        private List<FilterBean> filterBeans;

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

        /**
         * The multi-type list adapter reads this to choose the row layout.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public List<FilterBean> getFilterBeans() {
            return filterBeans;
        }

        public void setFilterBeans(List<FilterBean> filterBeans) {
            this.filterBeans = filterBeans;
        }
    }
}
