/*
 * Declares the speech playback contract: implementations receive settings and a callback through
 * init, then handle speak, pause, resume, stop and release, plus runtime speaker, speed and volume
 * changes.
 */
package com.norlavio.reader.bookreader.tts;

import android.content.Context;

import androidx.annotation.IntRange;

/**
 * TTS 接口，定义了公共播放接口
 */
public interface TtsInterface {

    /**
     * Takes a speaker type string such as SpeakerEnum.type.
     */
    void changeSpeaker( String speakerEnum);
    /**
     * 初始化
     */
    void init(Context context, Configuration configuration, ITtsMessageCallback ttsMessageCallback);
    /**
     * 暂停
     */
    void pause(boolean global);

    /**
     * 释放播放
     */
    void release();
    /**
     * 继续播放
     */
    void resume();

    /**
     * 设置语速，取值0-15
     */
    void setSpeechSpeed(@IntRange(from = 0, to = 15) int speed);

    /**
     * 音量
     */
    void setSpeechVolume(@IntRange(from = 0, to = 15) int volume);

    /**
     * 播放字符串
     */
    void speak(String text, String utteranceId);


    /**
     * 停止播放
     */
    void stop();


}
