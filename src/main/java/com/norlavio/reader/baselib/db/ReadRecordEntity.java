/*
 * Maps one row of read_record: a book's chapter index and in-item offset, spoken length,
 * voice-mode flag, cover, name and last update time. Rows read back are built through the
 * no-argument constructor and setters. The five-argument constructor also stamps the current time.
 */
package com.norlavio.reader.baselib.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.norlavio.reader.baselib.base.INoProguard;

@Entity(tableName = "read_record")
public class ReadRecordEntity implements INoProguard {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "book_id")
    private String bookId = "-1";   //book_id

    /**
     * Starts at -1, whereas the other numeric fields start at 0.
     */
    @ColumnInfo(name = "chapter_index")
    private int chapterIndex = -1;      //章节索引

    @ColumnInfo(name = "chapter_offset")
    private int chapterOffset;      //item内偏移

    @ColumnInfo(name = "cover_thumb")
    private String coverThumb;      //封面图（文章缩略图）

    @ColumnInfo(name = "book_name")
    private String bookName;        //书名

    @ColumnInfo(name = "speak_length")
    private int speakLength;        //当前item的已经播报的长度

    @ColumnInfo(name = "is_voice_mode")
    private boolean isVoiceMode;        //是否是语音播放模式

    @ColumnInfo(name = "update_time")
    private long updateTime;     //更新时间

    /**
     * Used when rows are read back: ReadRecordDao_Impl calls it and then the setters, and every
     * field keeps its default until its setter runs.
     */
    public ReadRecordEntity() {

    }

    @Ignore
    public ReadRecordEntity(String bookId, int chapterIndex, int chapterOffset, int speakLength, boolean isVoiceMode) {
        this.bookId = bookId;
        this.coverThumb = coverThumb;
        this.bookName = bookName;
        this.chapterIndex = chapterIndex;
        this.chapterOffset = chapterOffset;
        this.speakLength = speakLength;
        this.isVoiceMode = isVoiceMode;
        this.updateTime = System.currentTimeMillis();
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getChapterOffset() {
        return chapterOffset;
    }

    public String getCoverThumb() {
        return coverThumb;
    }

    public int getSpeakLength() {
        return speakLength;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isVoiceMode() {
        return isVoiceMode;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterOffset(int chapterOffset) {
        this.chapterOffset = chapterOffset;
    }

    public void setCoverThumb(String coverThumb) {
        this.coverThumb = coverThumb;
    }

    public void setSpeakLength(int speakLength) {
        this.speakLength = speakLength;
    }

    /**
     * Entities built with the no-argument constructor keep updateTime 0 unless this is called,
     * which sorts them last in the newest-first queries.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVoiceMode(boolean voiceMode) {
        isVoiceMode = voiceMode;
    }
}
