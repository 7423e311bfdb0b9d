package com.norlavio.reader.bookshelf.bean;

import com.norlavio.reader.baselib.bean.BookRecordBean;

import java.util.List;

/**
 * Payload of books/user_read_history: one page of the reading history, the recommendations that
 * fill a short list, and the daily recommendations of the banner.
 */
public class RecordListBean {

    private List<BookRecordBean> list;
    private List<BookRecordBean> rec_list;
    private List<DayRecBean> day_rec;

    public List<BookRecordBean> getList() {
        return list;
    }

    public List<BookRecordBean> getRec_list() {
        return rec_list;
    }

    public List<DayRecBean> getDay_rec() {
        return day_rec;
    }

    /**
     * One banner book. label is comma-separated; the screen splits it into labelList.
     */
    public static class DayRecBean {
        private String book_id;
        private String channel;
        private String name;
        private String title;
        private String thumb;
        private String label;
        private List<String> labelList;

        public String getBook_id() {
            return book_id;
        }

        public String getChannel() {
            return channel;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLabel() {
            return label;
        }

        public List<String> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<String> labelList) {
            this.labelList = labelList;
        }
    }
}
