/*
 * Exposes audiobook navigation and playback control to other modules through the router path in
 * @Route. The two navigation methods forward to AudioBookCoverActivity.launch, the shorter one
 * without a chapter position. The playback methods forward to the AudioBookHelper singleton and
 * pass the application context rather than a caller's context. init does nothing.
 */
package com.norlavio.reader.bookreader;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.router.provider.IBookReaderProvider;
import com.norlavio.reader.bookreader.activity.AudioBookCoverActivity;
import com.norlavio.reader.bookreader.audiobook.AudioBookHelper;

@Route(path = "/bookreader/provider")
public class BookReaderProvider implements IBookReaderProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void navToAudioBookCover(Context context, String bookId, String source, String srcEid, String startPage) {
        AudioBookCoverActivity.launch(context, bookId, source, srcEid, startPage);
    }

    @Override
    public void navToAudioBookCover(Context context, String bookId, int chapterIdx, int charOffset, String source, String srcEid, String startPage) {
        AudioBookCoverActivity.launch(context, bookId, chapterIdx, charOffset, source, srcEid, startPage);
    }

    @Override
    public void closeAudioBook() {
        AudioBookHelper.getInstance().close(AppApplication.getApplication());
    }

    @Override
    public boolean isAudioBookRunning() {
        return AudioBookHelper.getInstance().isRunning();
    }

    @Override
    public void pauseAudioBook() {
        AudioBookHelper.getInstance().pause(AppApplication.getApplication());
    }

    @Override
    public void resumeAudioBook() {
        AudioBookHelper.getInstance().resume(AppApplication.getApplication());
    }

    @Override
    public void pauseAndResume() {
        AudioBookHelper.getInstance().pauseAndResume(AppApplication.getApplication());
    }

    @Override
    public void syncAudioBookInfo() {
        // The no-argument form syncs with syncChapter set to false.
        syncAudioBookInfo(false);
    }

    @Override
    public void syncAudioBookInfo(boolean syncChapter) {
        AudioBookHelper.getInstance().syncChapterInfo(AppApplication.getApplication(),syncChapter);
    }


}
