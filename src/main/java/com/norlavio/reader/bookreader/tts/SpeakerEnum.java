/*
 * Maps the speaker type strings "0" to "4" onto five voices, each of which carries a display name.
 */
package com.norlavio.reader.bookreader.tts;

import android.text.TextUtils;

/**
 * 发音人
 */
public enum  SpeakerEnum {

    /**
     * 发音人
     */
    SPEAKER_1("0", "温柔淑女音"),
    SPEAKER_2("1","普通青年音"),
    SPEAKER_3("2","开朗青年音"),
    SPEAKER_4("3", "磁性青叔音"),
    SPEAKER_5("4", "甜美少女音")
    ;

    SpeakerEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String type;
    public String name;

    /**
     * Compares with TextUtils.equals, so null input is allowed. Null or any unmatched string, e.g.
     * "9", falls back to SPEAKER_1, while "3" yields SPEAKER_4.
     */
    public static SpeakerEnum mapOf(String speakerType) {
        if (TextUtils.equals(speakerType, SPEAKER_1.type)) {
            return  SPEAKER_1;
        } else if (TextUtils.equals(speakerType, SPEAKER_2.type)) {
            return  SPEAKER_2;
        } else if (TextUtils.equals(speakerType, SPEAKER_3.type)) {
            return  SPEAKER_3;
        } else if (TextUtils.equals(speakerType, SPEAKER_4.type)) {
            return  SPEAKER_4;
        } else if (TextUtils.equals(speakerType, SPEAKER_5.type)) {
            return  SPEAKER_5;
        }
        return SPEAKER_1;
    }
}
