/*
 * Declares the Room database that holds the read_record table at schema version 2, and hands out
 * one shared instance through getInstance.
 */
package com.norlavio.reader.baselib.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norlavio.reader.baselib.AppApplication;

@Database(entities = {ReadRecordEntity.class}, version = 2, exportSchema = false)
public abstract class NovelDB extends RoomDatabase {

    // 新增当前播放的 speaker_id 字段
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Moves version 2 to 3 by adding a nullable text column speaker_id to read_record;
            // existing rows read NULL there.
            database.execSQL("ALTER TABLE read_record " + " ADD COLUMN speaker_id TEXT");
        }
    };

    public abstract ReadRecordDao getReadRecordDao();

    public static NovelDB getInstance() {
        return INSTANCE.instance;
    }

    // Built on the first getInstance call, so AppApplication.getApplication() must be non-null by
    // then. allowMainThreadQueries lets DAO calls run on the UI thread.
    private static class INSTANCE{
        private static final NovelDB instance = Room.databaseBuilder(AppApplication.getApplication().getBaseContext(),
                NovelDB.class, "bt_novel.db")
                .allowMainThreadQueries()
                .build();
    }
}
