/*
 * Holds the remaining time of a countdown; the unit is caller-defined.
 */
package com.norlavio.reader.bookreader.audiobook;

public class CountDownEvent {
    public long remainingTime;

    public CountDownEvent(long remainingTime) {
        this.remainingTime = remainingTime;
    }
}
