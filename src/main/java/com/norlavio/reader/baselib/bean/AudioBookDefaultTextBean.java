package com.norlavio.reader.baselib.bean;

/**
 * A stock voice tip, parsed from AudioBookChapterBean.default_voice: url is the audio played.
 */
public class AudioBookDefaultTextBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
