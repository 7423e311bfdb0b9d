package com.norlavio.reader.baselib.bean;

/**
 * One catalogue entry of BookChapterListInfo. can_view is "0" for a locked chapter.
 */
public class BookChapter {
    private String title;
    private String can_view;

    public String getTitle() {
        return title;
    }

    public String getCan_view() {
        return can_view;
    }
}
