/*
 * Callbacks for book-info load failure, or success with a chapter position, plus chapter purchase
 * success, a read-mode switch result and a timeout reset.
 */
package com.norlavio.reader.bookreader.audiobook;

import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.bookreader.bean.LockBean;

public interface INovelAudioBookService {
    void loadBookInfoFailed(int tag);
    void loadBookInfoSuccess(int chapterIndex, int offset, BookChapterInfo chapInfo, boolean needSpeak);
    void buyChapterSuccess(LockBean lockBean, int currentChapterIndex);
    void switchReadModeSuccess(String readMode, int value);
    void resetTimeOut();
}
