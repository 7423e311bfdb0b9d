/*
 * Carries one audio-book event: its kind, the TTS state and, depending on the constructor used,
 * the chapter info and the book position being read. The constructors chain so that each sets only
 * its own fields. Anything not passed keeps Java's default of null, 0 or false.
 */
package com.norlavio.reader.baselib.event;

import com.norlavio.reader.baselib.bean.BookChapterInfo;

public class AudioEvent {

    public String content;
    public boolean playing;
    public boolean paused;
    public double progress;

    public AudioBookEventEnum status;
    public TtsStatusEnum ttsStatus;

    public BookChapterInfo chapterInfo;

    public String bookId;

    public int chapterIndex;

    public int chapterOffset;

    public int speakLength;

    /**
     * Shorthand for events with no TTS state of their own, which are recorded as IDLE.
     */
    public AudioEvent(AudioBookEventEnum status) {
        this(status, TtsStatusEnum.IDLE);
    }

    public AudioEvent(AudioBookEventEnum status, TtsStatusEnum ttsStatus, BookChapterInfo chapterInfo) {
        this(status,ttsStatus);
        this.chapterInfo = chapterInfo;
    }
    public AudioEvent(AudioBookEventEnum status, TtsStatusEnum ttsStatus) {
        this.status = status;
        this.ttsStatus = ttsStatus;
    }

    /**
     * Sets the position fields through the six-argument constructor and only then attaches the
     * chapter info.
     */
    public AudioEvent(AudioBookEventEnum status, TtsStatusEnum ttsStatus, String bookId, int chapterIndex, int chapterOffset, int speakLength, BookChapterInfo chapterInfo) {
        this(status, ttsStatus, bookId, chapterIndex, chapterOffset, speakLength);
        this.chapterInfo = chapterInfo;
    }
    public AudioEvent(AudioBookEventEnum status, TtsStatusEnum ttsStatus, String bookId, int chapterIndex, int chapterOffset, int speakLength) {
        this.status = status;
        this.ttsStatus = ttsStatus;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.chapterOffset = chapterOffset;
        this.speakLength = speakLength;
    }

    /**
     * Sets both flags together; neither is touched by any constructor, so they stay false until
     * this is called.
     */
    public void setPlayContent(boolean playing, boolean paused) {
        this.playing = playing;
        this.paused = paused;
    }

    @Override
    public String toString() {
        // Only status, book position and TTS state are printed; content, the playing flags,
        // progress and chapter info are left out.
        return "AudioEvent{" +
                "status=" + status +
                ", bookId='" + bookId + '\'' +
                ", chapterIndex=" + chapterIndex +
                ", chapterOffset=" + chapterOffset +
                ", speakLength=" + speakLength +
                "ttsStatus" + ttsStatus +
                '}';
    }
}
