/*
 * Contract for an audio player that reports through an IMediaPlayerListener. MusicPlayer
 * implements it, needs init before the other calls, and returns its state as a raw int.
 */
package com.norlavio.reader.bookreader.player;

import android.content.res.AssetFileDescriptor;

/**
 * <pre>
 *     desc   : 音乐播放器接口类
 * </pre>
 */

public interface IMusicPlayer {
    void init(IMediaPlayerListener listener);
    boolean isPlaying();
    void pause(boolean complete);
    void seekTo(int msec);
    void start(String url , int pendingSeek, float pendingSpeed);
    void start(AssetFileDescriptor assetFileDescriptor);
    void start();
    void stop();
    int getCurrentSeek();
    int getDuration();
    int getState();
    void changeSpeed(float speed);
    void destroy();
}
