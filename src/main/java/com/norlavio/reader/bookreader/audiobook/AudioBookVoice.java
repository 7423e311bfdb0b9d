/*
 * Voice entry extending AudioBookKV; speakerId copies key at construction and does not follow
 * later key changes.
 */
package com.norlavio.reader.bookreader.audiobook;

public class AudioBookVoice extends AudioBookKV {
    public String voiceCode;
    public int gender;
    public String provider;
    public String speakerId;
    public AudioBookVoice(String key, String value) {
        super(key, value);
        speakerId = key;
    }
}
