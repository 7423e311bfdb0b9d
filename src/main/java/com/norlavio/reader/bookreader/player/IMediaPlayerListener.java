/*
 * Callbacks an audio player sends its owner. They cover buffering start, end and percent,
 * preparation with the seek and speed requested at start, start, pause, stop, seek completion,
 * progress ticks, completion, and errors with an error text.
 */
package com.norlavio.reader.bookreader.player;

import android.media.MediaPlayer;

/**
 * <pre>
 *     desc   : 音乐播放监听接口类
 * </pre>
 */

public interface IMediaPlayerListener {

    void bufferStart();

    void bufferEnd();

    //开始播放
    void onStart(MediaPlayer mp);

    //播放停止
    void onStop(MediaPlayer mp);

    //开始播放准备
    void onPrepared(MediaPlayer mp, int pendingSeek, float pendingSpeed);

    //播放复位
    void seekComplete(MediaPlayer mp);

    //播放暂停
    void onPause(MediaPlayer mp, boolean complete);

    //播放更新
    void playingUpdate(MediaPlayer mp, int currentPosition, int duration);

    void complete(MediaPlayer mp);

    void onError(MediaPlayer mp, int what, int extra, String error);

    void buffering(MediaPlayer mp, int percent);
}
