/*
 * Declares the reads and writes for read_record: three single-row lookups that return null when
 * nothing matches, and one upsert.
 */
package com.norlavio.reader.baselib.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface ReadRecordDao {

    /**
     * 根据书籍id查询阅读记录
     */
    @Query("SELECT * FROM read_record WHERE book_id = :bookId")
    ReadRecordEntity queryOnce(String bookId);

    /**
     * 根据更新时间查询最近阅读书籍
     */
    @Query("SELECT * FROM read_record ORDER BY update_time DESC LIMIT 1")
    ReadRecordEntity queryFirstRecordBook();

    /**
     * 查询最新的语音朗读书籍
     */
    @Query("SELECT * FROM read_record WHERE is_voice_mode = 1 ORDER BY update_time DESC LIMIT 1")
    ReadRecordEntity queryAudioBookFirst();

    /**
     * A record whose book_id already exists replaces the old row, so the table keeps at most one
     * record per book.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addRecord(ReadRecordEntity recordEntity);
}
