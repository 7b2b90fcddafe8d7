/*
 * Room database implementation for one chat message table. It creates a single DAO on first
 * request, clears the table on demand, and registers the table with the invalidation tracker. Its
 * open helper creates the table at schema version 2, stores an identity hash, and validates the
 * schema on open. Room calls createOpenHelper with its configuration. The delegate's callbacks
 * then run during create, open and migration, and onOpen stores the database and starts the
 * invalidation tracker before notifying registered callbacks. No auto-migrations or type
 * converters are needed.
 */
package inv.feature.chat.impl.data.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.db.NewChatDao;
import app.chat.db.NewChatDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;

import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

public final class NewChatDatabase_Impl extends NewChatDatabase {
    /**
     * Null until chatDao() is first called. It is volatile so the unlocked read in chatDao() sees
     * a fully built instance.
     */
    public volatile NewChatDaoImpl chatDao;

    @Override
    public final NewChatDao chatDao() {
        // The fast path skips the lock once the DAO exists.
        if (this.chatDao != null) {
            return this.chatDao;
        }
        synchronized (this) {
            // Checks again under the lock, so concurrent first callers still share one DAO.
            if (this.chatDao == null) {
                this.chatDao = new NewChatDaoImpl(this);
            }
            return this.chatDao;
        }
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, and endTransaction in finally rolls it back if
            // setTransactionSuccessful was not reached.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `new_chat_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs. VACUUM follows only when no
            // transaction is open on this connection, because SQLite refuses VACUUM inside a
            // transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // No shadow or view tables, so new_chat_table is the only table whose changes are tracked.
        return new InvalidationTracker(this, shadowTables, viewTables, "new_chat_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is built for schema version 2.
        RoomOpenHelper openHelperDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase database) {
                // id is the primary key, and every column is NOT NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `new_chat_table` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in a single row keyed by 42, which Room compares on
                // later opens to detect a changed schema.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce21c3eb8e8eff543d04dba076f570da')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `new_chat_table`");
                if (NewChatDatabase_Impl.this.mCallbacks != null) {
                    int size = NewChatDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NewChatDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase database) {
                if (NewChatDatabase_Impl.this.mCallbacks != null) {
                    int size = NewChatDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NewChatDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase database) {
                // The database is stored before the tracker is initialised and before callbacks
                // run, so both see the open database.
                NewChatDatabase_Impl.this.mDatabase = database;
                NewChatDatabase_Impl.this.internalInitInvalidationTracker(database);
                if (NewChatDatabase_Impl.this.mCallbacks != null) {
                    int size = NewChatDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NewChatDatabase_Impl.this.mCallbacks.get(i)).onOpen(database);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase database) {
                // Removes any FTS sync triggers before a migration runs.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // The expected columns mirror the CREATE statement, and only id has primary key
                // position 1.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("new_chat_table", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(database, "new_chat_table");
                // A mismatch returns false with both table descriptions, which makes Room fail the
                // open instead of using a changed table.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "new_chat_table(inv.feature.chat.impl.data.database.ChatMessageDbEntity).\n Expected:\n"
                                    + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ce21c3eb8e8eff543d04dba076f570da", "06b9fb33ec32a6be72ccfefbc15ec031");
        Context context = config.context;
        String databaseName = config.name;
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, databaseName, openHelperDelegate, false, false);
        // The factory from the configuration builds the helper, so the SQLite implementation in
        // use is chosen by the caller.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations exist, so the spec map is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap();
        // The DAO is registered with an empty list because it needs no type converters.
        typeConverters.put(NewChatDao.class, Collections.emptyList());
        return typeConverters;
    }
}
