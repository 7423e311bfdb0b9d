/*
 * Returns a new BDTtsInterface on every call, so each instance needs its own init.
 */
package com.norlavio.reader.bookreader.tts;

import com.norlavio.reader.bookreader.tts.control.BDTtsInterface;

/**
 * 每次调用都创建新的实例
 */
public final class TtsInterfaceFactory {

    public static TtsInterface create() {
        return new BDTtsInterface();
    }
}
