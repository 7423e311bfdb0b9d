/*
 * Three service type constants, UNKNOWN, BD_TTS and SERVER, with no fields or behaviour.
 */
package com.norlavio.reader.bookreader.audiobook;

public enum ServiceTypeEnum {

    UNKNOWN,
    BD_TTS,
    SERVER
}
