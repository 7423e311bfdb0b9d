/*
 * Implements NovelDB for Room: it creates, opens, validates and clears the single read_record
 * table, and hands out one lazily built ReadRecordDao_Impl. Room calls createOpenHelper and
 * createInvalidationTracker while setting up the database. On the first open, the helper delegate
 * creates the tables; onOpen then records the connection and starts change tracking before user
 * callbacks run. The DAO shares this database object, so its transactions and queries use the
 * connection opened here.
 */
package com.norlavio.reader.baselib.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NovelDB_Impl extends NovelDB {
    // Marked volatile so the double-checked lock in getReadRecordDao publishes a fully built DAO
    // to other threads.
    private volatile ReadRecordDao _readRecordDao;

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since a full wipe blocks.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `read_record`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction before the checkpoint and VACUUM matters, because SQLite
            // refuses VACUUM inside a transaction. The inTransaction check covers the case where
            // this call is nested in an outer transaction.
            super.endTransaction();
            // Flushes the write-ahead log into the main file so VACUUM can reclaim the freed
            // pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow or view tables; only read_record is tracked for change
        // notifications.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "read_record");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 here must match the @Database version. The two hash strings after the delegate let
        // Room detect a stored schema that differs from the one it expects.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // book_id is the only primary key column, and cover_thumb and book_name are the
                // only nullable columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `read_record` (`book_id` TEXT NOT NULL, `chapter_index` INTEGER NOT NULL, `chapter_offset` INTEGER NOT NULL, `cover_thumb` TEXT, `book_name` TEXT, `speak_length` INTEGER NOT NULL, `is_voice_mode` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`book_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in row 42 so a later open can compare it with
                // the expected hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2788e667452476d5916a9b3de0b7989f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the table, then notifies each registered callback of the destructive
                // migration.
                _db.execSQL("DROP TABLE IF EXISTS `read_record`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Saves the open connection before starting the invalidation tracker, which needs
                // it, and before user callbacks see the database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected table shape and compares it with the shape read from disk. Any
            // mismatch in columns, types, nullability, primary key, foreign keys or indices fails
            // the open, with both shapes in the message.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsReadRecord = new HashMap<String, TableInfo.Column>(8);
                // The arguments are name, affinity, not-null flag, position in the primary key (1
                // here, 0 for non-key columns), default value and origin.
                _columnsReadRecord.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("chapter_index", new TableInfo.Column("chapter_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("chapter_offset", new TableInfo.Column("chapter_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("cover_thumb", new TableInfo.Column("cover_thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("speak_length", new TableInfo.Column("speak_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("is_voice_mode", new TableInfo.Column("is_voice_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsReadRecord.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReadRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReadRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReadRecord = new TableInfo("read_record", _columnsReadRecord, _foreignKeysReadRecord, _indicesReadRecord);
                final TableInfo _existingReadRecord = TableInfo.read(_db, "read_record");
                if (!_infoReadRecord.equals(_existingReadRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "read_record(com.norlavio.reader.baselib.db.ReadRecordEntity).\n"
                            + " Expected:\n" + _infoReadRecord + "\n"
                            + " Found:\n" + _existingReadRecord);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2788e667452476d5916a9b3de0b7989f", "8539ac6ca6f0cc35ae6a095cdc68f8fc");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public ReadRecordDao getReadRecordDao() {
        // Fast path without locking; the recheck inside synchronized stops two threads from each
        // creating a DAO.
        if (_readRecordDao != null) {
            return _readRecordDao;
        } else {
            synchronized (this) {
                if (_readRecordDao == null) {
                    _readRecordDao = new ReadRecordDao_Impl(this);
                }
                return _readRecordDao;
            }
        }
    }
}
