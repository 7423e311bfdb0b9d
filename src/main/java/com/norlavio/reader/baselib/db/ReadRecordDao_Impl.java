/*
 * Runs the four read_record operations against the database passed in. Writes go through one
 * insertion adapter, which binds an entity's eight fields into a prepared INSERT OR REPLACE inside
 * a transaction. Each read acquires a pooled statement, runs it and copies the first row into a
 * new entity through its setters. A finally block then closes the cursor and releases the
 * statement. The three reads share the same row mapping and differ only in their SQL and
 * arguments.
 */
package com.norlavio.reader.baselib.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadRecordDao_Impl implements ReadRecordDao {
    // The database whose transactions and pooled statements every method uses.
    private final RoomDatabase __db;
    // Built once in the constructor and reused by every addRecord call.
    private final EntityInsertionAdapter<ReadRecordEntity> __insertionAdapterOfReadRecordEntity;

    public ReadRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous adapter: createQuery supplies the SQL, and bind fills it for each entity
        // passed to insert.
        this.__insertionAdapterOfReadRecordEntity = new EntityInsertionAdapter<ReadRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 8 follow the column list, and bind must fill them in the same
                // order. Because of OR REPLACE, inserting book_id "7" twice leaves one row holding
                // the second call's values.
                return "INSERT OR REPLACE INTO `read_record` (`book_id`,`chapter_index`,`chapter_offset`,`cover_thumb`,`book_name`,`speak_length`,`is_voice_mode`,`update_time`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadRecordEntity value) {
                // A null id is bound as NULL, but the column is NOT NULL, so such an insert fails
                // with a constraint error.
                if (value.getBookId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getBookId());
                }
                // int fields widen to long, since SQLite binds every integer as a 64-bit value.
                stmt.bindLong(2, value.getChapterIndex());
                stmt.bindLong(3, value.getChapterOffset());
                if (value.getCoverThumb() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCoverThumb());
                }
                if (value.getBookName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBookName());
                }
                stmt.bindLong(6, value.getSpeakLength());
                final int _tmp;
                // Booleans are stored as 1 or 0, and queryAudioBookFirst filters on the 1 written
                // here.
                _tmp = value.isVoiceMode() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                // This is the value both ordered queries sort on, newest first.
                stmt.bindLong(8, value.getUpdateTime());
            }
        };
    }

    @Override
    public void addRecord(ReadRecordEntity recordEntity) {
        // Throws when the current thread is inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
            // The adapter binds the entity's fields and executes its statement.
            __insertionAdapterOfReadRecordEntity.insert(recordEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ReadRecordEntity queryOnce(String bookId) {
        // The ? stands for :bookId from the interface query and is bound below as argument 1.
        final String _sql = "SELECT * FROM read_record WHERE book_id = ?";
        // Takes a pooled query object sized for one argument; it must be released in finally to
        // return to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and since = NULL never matches in SQL, the result is then null.
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread; NovelDB allows this on the main thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Looks up each column position once by name. A missing column throws, so a table that
            // lacks one fails here before any row is read.
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_index");
            final int _cursorIndexOfChapterOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_offset");
            final int _cursorIndexOfCoverThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_thumb");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
            final int _cursorIndexOfSpeakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "speak_length");
            final int _cursorIndexOfIsVoiceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_voice_mode");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final ReadRecordEntity _result;
            // book_id is the primary key, so at most one row comes back, and an empty cursor
            // yields null.
            if (_cursor.moveToFirst()) {
                _result = new ReadRecordEntity();
                final String _tmpBookId;
                _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                _result.setBookId(_tmpBookId);
                final int _tmpChapterIndex;
                // chapter_index and chapter_offset are NOT NULL, so getInt never meets a NULL
                // here.
                _tmpChapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
                _result.setChapterIndex(_tmpChapterIndex);
                final int _tmpChapterOffset;
                _tmpChapterOffset = _cursor.getInt(_cursorIndexOfChapterOffset);
                _result.setChapterOffset(_tmpChapterOffset);
                final String _tmpCoverThumb;
                // getString returns null for the nullable cover and name columns when they hold
                // NULL.
                _tmpCoverThumb = _cursor.getString(_cursorIndexOfCoverThumb);
                _result.setCoverThumb(_tmpCoverThumb);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                _result.setBookName(_tmpBookName);
                final int _tmpSpeakLength;
                _tmpSpeakLength = _cursor.getInt(_cursorIndexOfSpeakLength);
                _result.setSpeakLength(_tmpSpeakLength);
                final boolean _tmpVoiceMode;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsVoiceMode);
                // Any nonzero value counts as voice mode: 1 gives true and 0 gives false.
                _tmpVoiceMode = _tmp != 0;
                _result.setVoiceMode(_tmpVoiceMode);
                final long _tmpUpdateTime;
                // Read as long to keep the full 64-bit value written by bindLong.
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup runs on success, on a null result and on an exception alike, closing the
            // cursor before returning the statement to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ReadRecordEntity queryFirstRecordBook() {
        final String _sql = "SELECT * FROM read_record ORDER BY update_time DESC LIMIT 1";
        // Zero arguments, because this SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_index");
            final int _cursorIndexOfChapterOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_offset");
            final int _cursorIndexOfCoverThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_thumb");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
            final int _cursorIndexOfSpeakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "speak_length");
            final int _cursorIndexOfIsVoiceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_voice_mode");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final ReadRecordEntity _result;
            // The newest update_time comes first, so this row is the latest record. For example,
            // rows A at 100 and B at 200 return B. An empty table yields null, and rows tied on
            // update_time come back in no set order.
            if (_cursor.moveToFirst()) {
                _result = new ReadRecordEntity();
                final String _tmpBookId;
                _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                _result.setBookId(_tmpBookId);
                final int _tmpChapterIndex;
                _tmpChapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
                _result.setChapterIndex(_tmpChapterIndex);
                final int _tmpChapterOffset;
                _tmpChapterOffset = _cursor.getInt(_cursorIndexOfChapterOffset);
                _result.setChapterOffset(_tmpChapterOffset);
                final String _tmpCoverThumb;
                _tmpCoverThumb = _cursor.getString(_cursorIndexOfCoverThumb);
                _result.setCoverThumb(_tmpCoverThumb);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                _result.setBookName(_tmpBookName);
                final int _tmpSpeakLength;
                _tmpSpeakLength = _cursor.getInt(_cursorIndexOfSpeakLength);
                _result.setSpeakLength(_tmpSpeakLength);
                final boolean _tmpVoiceMode;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsVoiceMode);
                _tmpVoiceMode = _tmp != 0;
                _result.setVoiceMode(_tmpVoiceMode);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ReadRecordEntity queryAudioBookFirst() {
        // Only rows stored with is_voice_mode 1 qualify; the newest of those is returned, or null
        // when no row is in voice mode.
        final String _sql = "SELECT * FROM read_record WHERE is_voice_mode = 1 ORDER BY update_time DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_index");
            final int _cursorIndexOfChapterOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_offset");
            final int _cursorIndexOfCoverThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_thumb");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
            final int _cursorIndexOfSpeakLength = CursorUtil.getColumnIndexOrThrow(_cursor, "speak_length");
            final int _cursorIndexOfIsVoiceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "is_voice_mode");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final ReadRecordEntity _result;
            // Same row mapping as queryOnce; keep the three copies in step when a column changes.
            if (_cursor.moveToFirst()) {
                _result = new ReadRecordEntity();
                final String _tmpBookId;
                _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                _result.setBookId(_tmpBookId);
                final int _tmpChapterIndex;
                _tmpChapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
                _result.setChapterIndex(_tmpChapterIndex);
                final int _tmpChapterOffset;
                _tmpChapterOffset = _cursor.getInt(_cursorIndexOfChapterOffset);
                _result.setChapterOffset(_tmpChapterOffset);
                final String _tmpCoverThumb;
                _tmpCoverThumb = _cursor.getString(_cursorIndexOfCoverThumb);
                _result.setCoverThumb(_tmpCoverThumb);
                final String _tmpBookName;
                _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                _result.setBookName(_tmpBookName);
                final int _tmpSpeakLength;
                _tmpSpeakLength = _cursor.getInt(_cursorIndexOfSpeakLength);
                _result.setSpeakLength(_tmpSpeakLength);
                final boolean _tmpVoiceMode;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsVoiceMode);
                _tmpVoiceMode = _tmp != 0;
                _result.setVoiceMode(_tmpVoiceMode);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
