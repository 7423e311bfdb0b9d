/*
 * States of TTS playback, carried with each event in AudioEvent.ttsStatus.
 */
package com.norlavio.reader.baselib.event;

public enum TtsStatusEnum {
    IDLE,
    PLAYING,
    PLAYING_ERROR,
    PAUSE,
    PAUSE_AUTO_RESUME,
    COMPLETE,
}
