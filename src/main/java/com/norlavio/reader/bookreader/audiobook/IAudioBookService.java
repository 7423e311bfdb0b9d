/*
 * Contract for an audiobook playback service. It covers transport controls (resume, pause with an
 * auto-resume flag, stop, close, previous and next) and chapter loading. It also covers lock and
 * purchase results per book and chapter index, chapter-info syncing, and starting playback at a
 * chapter offset. Speed, speaker, seek position and service type can be read or changed through
 * it.
 */
package com.norlavio.reader.bookreader.audiobook;

import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.event.AudioEvent;

import java.util.List;

public interface IAudioBookService {
    void release();
    void processResume();
    void pauseAndResume();
    void pause(boolean needAutoResume);
    void resume();
    void close();
    void stop();
    void loadNext(int chapterIndex, int chapterOffset, BookChapterInfo chapterInfo, boolean needSpeak);
    void processLock(String bookId, int chapterIndex, BookChapterInfo chapterInfo, boolean success, boolean needBuy);
    void processChapter(String bookId, int chapterIndex, int chapterOffset, BookChapterInfo chapterInfo);
    boolean isSameChapter(String bookId, int chapIndex);
    void processNestPrev(boolean isNext);
    void syncChapterInfo(boolean needSpeak);
    void start(String bookId, int chapterIndex, int offset, String eventId, String srcEid);
    boolean isPlaying();
    List<AudioBookVoice> getAllSpeaker();
    AudioBookVoice getCurrentSpeaker();
    void changeSpeed(float speed);
    ServiceTypeEnum getServiceType();
    AudioEvent getAudioEvent();
    void notifyLock(boolean test);
    void changeSpeaker(AudioBookVoice speaker);
    void seek(int position);
    int getCurrentSeek();
}
