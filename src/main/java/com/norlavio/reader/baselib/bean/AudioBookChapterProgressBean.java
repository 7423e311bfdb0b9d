package com.norlavio.reader.baselib.bean;

/**
 * One voiced segment of a chapter, parsed from AudioBookChapterBean.progress_list: it starts at
 * currentTime and lasts duration (seconds), and covers length characters of text from location.
 */
public class AudioBookChapterProgressBean {
    private float currentTime;
    private float duration;
    private int location;
    private int length;

    public float getCurrentTime() {
        return currentTime;
    }

    public float getDuration() {
        return duration;
    }

    public int getLocation() {
        return location;
    }

    public int getLength() {
        return length;
    }
}
