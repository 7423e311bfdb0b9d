/*
 * Plain holder for one laid-out text line: its characters with their draw positions, the line
 * width, the word spacing, the character count, and whether the line opens or closes a chapter.
 * Nothing here computes or checks these values.
 */
package com.norlavio.reader.bookreader.bean;

import java.util.List;

public class LineData {
    List<WordData> mDataList;
    //标记了文本内容和每个文字的位置。


    /**
     * 行宽
     */
    float lineWidth;

    float wordSpace;

    /**
     * Stored separately from mDataList, so callers must keep it in step with the list size.
     */
    int lineWordNum;

    /**
     * 是否章节首行
     */
    boolean isFirstLine;

    /**
     * 是否章节尾行
     */
    boolean isEndLine;

    public List<WordData> getDataList() {
        return mDataList;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getLineWordNum() {
        return lineWordNum;
    }

    public float getWordSpace() {
        return wordSpace;
    }

    public boolean isEndLine() {
        return isEndLine;
    }

    public boolean isFirstLine() {
        return isFirstLine;
    }

    public void setDataList(List<WordData> mDataList) {
        this.mDataList = mDataList;
    }

    public void setEndLine(boolean endLine) {
        isEndLine = endLine;
    }

    public void setFirstLine(boolean firstLine) {
        isFirstLine = firstLine;
    }

    /**
     * Writes the same flag as setFirstLine.
     */
    public void setIsFirstLine(boolean filishLine){
        isFirstLine = filishLine;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineWordNum(int lineWordNum) {
        this.lineWordNum = lineWordNum;
    }

    public void setWordSpace(float wordSpace) {
        this.wordSpace = wordSpace;
    }
}
