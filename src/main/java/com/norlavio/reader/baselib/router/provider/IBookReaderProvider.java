/*
 * Service contract, found through ARouter at /bookreader/provider, for opening an audiobook's
 * cover screen and controlling its playback: pause, resume, pause-and-resume, close, query whether
 * it is running and sync book info.
 */
package com.norlavio.reader.baselib.router.provider;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IBookReaderProvider extends IProvider {
    String GROUP = "/bookreader";
    String PROVIDER_PATH = GROUP + "/provider";

    /**
     * The context is nullable, so implementations must cope with none being given.
     */
    void navToAudioBookCover(@Nullable Context context, String bookId, int offset, int duration, String cover,
                             String author, String desc);

    void navToAudioBookCover(@Nullable Context context, String cover, String bookId, String author, String desc);


    void pauseAudioBook();

    void pauseAndResume();

    void closeAudioBook();

    boolean isAudioBookRunning();

    void syncAudioBookInfo();

    void syncAudioBookInfo(boolean isPlaying);

    void resumeAudioBook();
}
