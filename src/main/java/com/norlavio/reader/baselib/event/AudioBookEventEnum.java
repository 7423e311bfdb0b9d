/*
 * Names the kinds of audio-book event carried in AudioEvent.status, from playback steps to lock,
 * download and loading-dialog signals.
 */
package com.norlavio.reader.baselib.event;

public enum AudioBookEventEnum {
    UPDATE_CHAPTER,
    PLAYING,
    PROGRESS,
    PAUSE,
    RESUME,
    STOP,
    FINISH,
    CLOSE,

    VIDEO_LOCK,
    VIDEO_PAY_LOCK,
    PAY_LOCK,
    LOCK_SUCCESS,
    // 下载全本
    BOOK_DOWN,
    // 显示加载框
    SHOW_LOADING,
    // 隐藏加载框
    DISMISS_LOADING,

}
