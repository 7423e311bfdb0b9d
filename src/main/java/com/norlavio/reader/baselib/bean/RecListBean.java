/*
 * Holds the recommended books as parsed from JSON; each DataBean carries the display fields of one
 * book, all as text.
 */
package com.norlavio.reader.baselib.bean;

import java.util.List;

/**
 * Recommended books (booklist/app_rec_list).
 */
public class RecListBean {
    /**
     * Gson leaves this null when the answer has no list, so callers must check it before
     * iterating.
     */
    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        private String book_id;
        private String book_name;
        private String cover_thumb;
        private String label;
        private String title;

        public String getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getCover_thumb() {
            return cover_thumb;
        }

        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }
    }
}
