package com.norlavio.reader.activity.bean;

import java.util.List;

/**
 * Payload of app/appPrivacy: the changed policy's title and text, its version time (compared with
 * the stored privacy_update_time) and the linked documents named in the text.
 */
public class PrivacyUpdateBean {

    private String title;
    private String content;
    private long time;
    private List<UpdatePointBean> point;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public List<UpdatePointBean> getPoint() {
        return point;
    }

    /**
     * One document: its title as it appears in the content, and the page it opens.
     */
    public static class UpdatePointBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
