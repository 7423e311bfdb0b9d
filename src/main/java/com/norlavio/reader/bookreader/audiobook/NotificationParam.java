/*
 * Bundles what the audiobook notification needs into one object whose fields are set in a single
 * constructor call and then read directly.
 */
package com.norlavio.reader.bookreader.audiobook;

import android.graphics.Bitmap;

import com.norlavio.reader.baselib.event.TtsStatusEnum;

/**
 * 听书通知栏显示的内容
 */
public class NotificationParam {
    /**
     * The fields are public and not final, so a holder can change them after construction.
     */
    public Bitmap cover;
    public String chapterTitle;
    public String bookName;
    public TtsStatusEnum ttsStatus;
    public boolean hasNext;
    public boolean hasPrev;

    public NotificationParam(Bitmap cover, String chapterTitle, String bookName, TtsStatusEnum ttsStatus,
                             boolean hasNext, boolean hasPrev) {
        this.cover = cover;
        this.chapterTitle = chapterTitle;
        this.bookName = bookName;
        this.ttsStatus = ttsStatus;
        this.hasNext = hasNext;
        this.hasPrev = hasPrev;
    }
}
