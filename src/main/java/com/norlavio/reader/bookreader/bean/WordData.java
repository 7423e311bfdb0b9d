/*
 * One character of a laid-out line: the char, its measured width, its index, and the top-left
 * point where it is drawn; LineData keeps a list of these.
 */
package com.norlavio.reader.bookreader.bean;

import android.graphics.PointF;

public class WordData {

    private char charData;
    /**
     * Width and index default to 0 until they are set.
     */
    private float charWidth = 0;
    private int charIndex = 0;

    /**
     * 需要绘画到的位置
     */
    public PointF topLeftPosition = new PointF();


    public char getCharData() {
        return charData;
    }

    public int getCharIndex() {
        return charIndex;
    }

    public float getCharWidth() {
        return charWidth;
    }

    public void setCharData(char charData) {
        this.charData = charData;
    }

    public void setCharIndex(int charIndex) {
        this.charIndex = charIndex;
    }

    public void setCharWidth(float charWidth) {
        this.charWidth = charWidth;
    }

    /**
     * Includes all four values, with the position printed in PointF's own format.
     */
    @Override
    public String toString() {
        return "WordData{" +
                "charData=" + charData +
                ", charWidth=" + charWidth +
                ", charIndex=" + charIndex +
                ", topLeftPosition=" + topLeftPosition +
                '}';
    }
}
