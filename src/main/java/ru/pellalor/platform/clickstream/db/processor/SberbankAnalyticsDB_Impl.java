/*
 * Builds and manages the SQLite schema for the analytics store through Room's open helper. It
 * creates four tables, where sba_data and sba_crashes rows point by foreign key at sba_meta and
 * sba_profile rows, and on open it checks that an existing file matches that exact layout. Each
 * open records the database handle, turns on foreign-key enforcement and starts the invalidation
 * tracker before user callbacks run. clearAllTables empties every table in one transaction and
 * then compacts the file. getDao lazily builds one DAO that all callers share.
 */
package ru.pellalor.platform.clickstream.db.processor;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;

public final class SberbankAnalyticsDB_Impl extends SberbankAnalyticsDB {
  /**
   * Created lazily by getDao; volatile so a thread reading it outside the lock sees a fully
   * published instance.
   */
  private volatile SberbankAnalyticsDao _sberbankAnalyticsDao;

  /**
   * Wires a RoomOpenHelper delegate into the factory from the configuration; the returned helper
   * opens the named file and calls the delegate to create, validate or migrate it.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 9 is the schema version Room compares with the file's stored version to choose between
    // create, migrate or plain open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      // Runs only for a brand-new file: builds the four tables, their indexes, and the bookkeeping
      // table Room reads to recognise the schema.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Once foreign keys are on, each event row must reference existing sba_meta and
        // sba_profile rows; NO ACTION means deleting a referenced parent fails at statement end
        // instead of cascading.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sba_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meta_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL, `event_category` TEXT, `event_action` TEXT NOT NULL, `event_type` TEXT, `value` TEXT, `time_stamp` TEXT NOT NULL, `geo_latitude` TEXT, `geo_longitude` TEXT, `cellular_provider` TEXT, `battery_level` TEXT, `connection_type` TEXT, `internal_ip` TEXT, `properties_map` TEXT, FOREIGN KEY(`meta_id`) REFERENCES `sba_meta`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`profile_id`) REFERENCES `sba_profile`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Indexes on both foreign-key columns let lookups by meta or profile, and the parent-side
        // checks on delete, avoid scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sba_data_meta_id` ON `sba_data` (`meta_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sba_data_profile_id` ON `sba_data` (`profile_id`)");
        // Crash rows carry the same meta and profile links and sending flag as event rows, plus
        // crash-specific text fields; event_type is required here though optional in sba_data.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sba_crashes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meta_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL, `event_type` TEXT NOT NULL, `geo_latitude` TEXT, `geo_longitude` TEXT, `cellular_provider` TEXT, `battery_level` TEXT, `connection_type` TEXT, `internal_ip` TEXT, `crash_action` TEXT, `message` TEXT, `ram_free` TEXT, `disk_free` TEXT, `time_stamp` TEXT NOT NULL, `stack_trace` TEXT, `properties_map` TEXT, FOREIGN KEY(`meta_id`) REFERENCES `sba_meta`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`profile_id`) REFERENCES `sba_profile`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sba_crashes_meta_id` ON `sba_crashes` (`meta_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_sba_crashes_profile_id` ON `sba_crashes` (`profile_id`)");
        // Parent tables for the foreign keys; each row holds one serialized map in a nullable TEXT
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sba_profile` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_map` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sba_meta` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meta_map` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads row 42 on open and compares this hash with the one built into the helper, so
        // it must stay identical to the first hash passed to the RoomOpenHelper constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7699065cbd65f8b3ab080e21c5bb9c9e')");
      }

      // Drops child tables before parents, so no foreign-key check trips on sba_meta or
      // sba_profile while sba_data or sba_crashes still reference them.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `sba_data`");
        db.execSQL("DROP TABLE IF EXISTS `sba_crashes`");
        db.execSQL("DROP TABLE IF EXISTS `sba_profile`");
        db.execSQL("DROP TABLE IF EXISTS `sba_meta`");
        if (SberbankAnalyticsDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SberbankAnalyticsDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SberbankAnalyticsDB_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (SberbankAnalyticsDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SberbankAnalyticsDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SberbankAnalyticsDB_Impl.this.mCallbacks.get(_i).getClass();
          }
        }
      }

      // Runs on every open after any create or migrate step, in a fixed order: publish the handle,
      // enable foreign keys, start the tracker, then user callbacks, so callbacks see a fully
      // prepared connection.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        SberbankAnalyticsDB_Impl.this.mDatabase = db;
        // SQLite leaves foreign-key enforcement off on each new connection, so it must be switched
        // on at every open for the REFERENCES clauses to be checked.
        db.execSQL("PRAGMA foreign_keys = ON");
        SberbankAnalyticsDB_Impl.this.internalInitInvalidationTracker(db);
        if (SberbankAnalyticsDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SberbankAnalyticsDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            SberbankAnalyticsDB_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Called before a migration; no table in this schema is an FTS table.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares each table as SQLite reports it with the expected layout, stopping at the first
      // mismatch and returning the table name, entity class and both descriptions; the open helper
      // rejects the file on a false result.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Capacity 16 matches the 16 columns; each Column gives name, SQL type, NOT NULL flag and
        // primary-key position, which is 1 only on _id and 0 for columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsSbaData = new HashMap<String, TableInfo.Column>(16);
        _columnsSbaData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSbaData.put("meta_id", new TableInfo.Column("meta_id", "INTEGER", true, 0, null, 1));
        _columnsSbaData.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
        _columnsSbaData.put("is_sending", new TableInfo.Column("is_sending", "INTEGER", true, 0, null, 1));
        _columnsSbaData.put("event_category", new TableInfo.Column("event_category", "TEXT", false, 0, null, 1));
        _columnsSbaData.put("event_action", new TableInfo.Column("event_action", "TEXT", true, 0, null, 1));
        _columnsSbaData.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0, null, 1));
        _columnsSbaData.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        _columnsSbaData.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", true, 0, null, 1));
        _columnsSbaData.put("geo_latitude", new TableInfo.Column("geo_latitude", "TEXT", false, 0, null, 1));
        _columnsSbaData.put("geo_longitude", new TableInfo.Column("geo_longitude", "TEXT", false, 0, null, 1));
        _columnsSbaData.put("cellular_provider", new TableInfo.Column("cellular_provider", "TEXT", false, 0, null, 1));
        _columnsSbaData.put("battery_level", new TableInfo.Column("battery_level", "TEXT", false, 0, null, 1));
        _columnsSbaData.put("connection_type", new TableInfo.Column("connection_type", "TEXT", false, 0, null, 1));
        _columnsSbaData.put("internal_ip", new TableInfo.Column("internal_ip", "TEXT", false, 0, null, 1));
        _columnsSbaData.put("properties_map", new TableInfo.Column("properties_map", "TEXT", false, 0, null, 1));
        // Foreign keys and indexes are compared as sets, so insertion order is irrelevant, but
        // names, columns and ON UPDATE/ON DELETE actions must match exactly.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSbaData = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSbaData.add(new TableInfo.ForeignKey("sba_meta", "NO ACTION", "NO ACTION", Arrays.asList("meta_id"), Arrays.asList("_id")));
        _foreignKeysSbaData.add(new TableInfo.ForeignKey("sba_profile", "NO ACTION", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesSbaData = new HashSet<TableInfo.Index>(2);
        _indicesSbaData.add(new TableInfo.Index("index_sba_data_meta_id", false, Arrays.asList("meta_id"), Arrays.asList("ASC")));
        _indicesSbaData.add(new TableInfo.Index("index_sba_data_profile_id", false, Arrays.asList("profile_id"), Arrays.asList("ASC")));
        final TableInfo _infoSbaData = new TableInfo("sba_data", _columnsSbaData, _foreignKeysSbaData, _indicesSbaData);
        final TableInfo _existingSbaData = TableInfo.read(db, "sba_data");
        if (!_infoSbaData.equals(_existingSbaData)) {
          return new RoomOpenHelper.ValidationResult(false, "sba_data(ru.pellalor.platform.clickstream.db.processor.entities.EventDataDBEntity).\n"
                  + " Expected:\n" + _infoSbaData + "\n"
                  + " Found:\n" + _existingSbaData);
        }
        // Same check for sba_crashes: 18 columns, with event_type NOT NULL unlike in sba_data.
        final HashMap<String, TableInfo.Column> _columnsSbaCrashes = new HashMap<String, TableInfo.Column>(18);
        _columnsSbaCrashes.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSbaCrashes.put("meta_id", new TableInfo.Column("meta_id", "INTEGER", true, 0, null, 1));
        _columnsSbaCrashes.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
        _columnsSbaCrashes.put("is_sending", new TableInfo.Column("is_sending", "INTEGER", true, 0, null, 1));
        _columnsSbaCrashes.put("event_type", new TableInfo.Column("event_type", "TEXT", true, 0, null, 1));
        _columnsSbaCrashes.put("geo_latitude", new TableInfo.Column("geo_latitude", "TEXT", false, 0, null, 1));
        _columnsSbaCrashes.put("geo_longitude", new TableInfo.Column("geo_longitude", "TEXT", false, 0, null, 1));
        _columnsSbaCrashes.put("cellular_provider", new TableInfo.Column("cellular_provider", "TEXT", false, 0, null, 1));
        _columnsSbaCrashes.put("battery_level", new TableInfo.Column("battery_level", "TEXT", false, 0, null, 1));
        _columnsSbaCrashes.put("connection_type", new TableInfo.Column("connection_type", "TEXT", false, 0, null, 1));
        _columnsSbaCrashes.put("internal_ip", new TableInfo.Column("internal_ip", "TEXT", false, 0, null, 1));
        _columnsSbaCrashes.put("crash_action", new TableInfo.Column("crash_action", "TEXT", false, 0, null, 1));
        _columnsSbaCrashes.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsSbaCrashes.put("ram_free", new TableInfo.Column("ram_free", "TEXT", false, 0, null, 1));
        _columnsSbaCrashes.put("disk_free", new TableInfo.Column("disk_free", "TEXT", false, 0, null, 1));
        _columnsSbaCrashes.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", true, 0, null, 1));
        _columnsSbaCrashes.put("stack_trace", new TableInfo.Column("stack_trace", "TEXT", false, 0, null, 1));
        _columnsSbaCrashes.put("properties_map", new TableInfo.Column("properties_map", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSbaCrashes = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSbaCrashes.add(new TableInfo.ForeignKey("sba_meta", "NO ACTION", "NO ACTION", Arrays.asList("meta_id"), Arrays.asList("_id")));
        _foreignKeysSbaCrashes.add(new TableInfo.ForeignKey("sba_profile", "NO ACTION", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesSbaCrashes = new HashSet<TableInfo.Index>(2);
        _indicesSbaCrashes.add(new TableInfo.Index("index_sba_crashes_meta_id", false, Arrays.asList("meta_id"), Arrays.asList("ASC")));
        _indicesSbaCrashes.add(new TableInfo.Index("index_sba_crashes_profile_id", false, Arrays.asList("profile_id"), Arrays.asList("ASC")));
        final TableInfo _infoSbaCrashes = new TableInfo("sba_crashes", _columnsSbaCrashes, _foreignKeysSbaCrashes, _indicesSbaCrashes);
        final TableInfo _existingSbaCrashes = TableInfo.read(db, "sba_crashes");
        if (!_infoSbaCrashes.equals(_existingSbaCrashes)) {
          return new RoomOpenHelper.ValidationResult(false, "sba_crashes(ru.pellalor.platform.clickstream.db.processor.entities.CrashDataDBEntity).\n"
                  + " Expected:\n" + _infoSbaCrashes + "\n"
                  + " Found:\n" + _existingSbaCrashes);
        }
        // The parent tables declare no foreign keys or indexes, so empty sets are expected and the
        // table on disk must report none either.
        final HashMap<String, TableInfo.Column> _columnsSbaProfile = new HashMap<String, TableInfo.Column>(2);
        _columnsSbaProfile.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSbaProfile.put("profile_map", new TableInfo.Column("profile_map", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSbaProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSbaProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSbaProfile = new TableInfo("sba_profile", _columnsSbaProfile, _foreignKeysSbaProfile, _indicesSbaProfile);
        final TableInfo _existingSbaProfile = TableInfo.read(db, "sba_profile");
        if (!_infoSbaProfile.equals(_existingSbaProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "sba_profile(ru.pellalor.platform.clickstream.db.processor.entities.ProfileDBEntity).\n"
                  + " Expected:\n" + _infoSbaProfile + "\n"
                  + " Found:\n" + _existingSbaProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsSbaMeta = new HashMap<String, TableInfo.Column>(2);
        _columnsSbaMeta.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSbaMeta.put("meta_map", new TableInfo.Column("meta_map", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSbaMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSbaMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSbaMeta = new TableInfo("sba_meta", _columnsSbaMeta, _foreignKeysSbaMeta, _indicesSbaMeta);
        final TableInfo _existingSbaMeta = TableInfo.read(db, "sba_meta");
        if (!_infoSbaMeta.equals(_existingSbaMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "sba_meta(ru.pellalor.platform.clickstream.db.processor.entities.MetaDBEntity).\n"
                  + " Expected:\n" + _infoSbaMeta + "\n"
                  + " Found:\n" + _existingSbaMeta);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7699065cbd65f8b3ab080e21c5bb9c9e", "5bb3043acc799fdc9cb985bb690224f8");
    final Context _context = config.context;
    final String _databaseName = config.name;
    // The two false flags keep the file out of the no-backup directory and disallow data loss on
    // recovery.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _databaseName, _openCallback, false, false);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Registers the four tables so observers of them are notified after writes; the empty maps mean
   * there are no FTS shadow tables and no views to translate.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sba_data","sba_crashes","sba_profile","sba_meta");
  }

  /**
   * Empties every table inside one transaction and then compacts the file; must not run on the
   * main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit, so the delete order cannot trip a check partway; by
      // commit no child row remains to point at a deleted parent.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `sba_data`");
      _db.execSQL("DELETE FROM `sba_crashes`");
      _db.execSQL("DELETE FROM `sba_profile`");
      _db.execSQL("DELETE FROM `sba_meta`");
      // Without this mark endTransaction rolls back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even on failure, after the transaction ends: a full checkpoint copies the write-ahead
      // log into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is rejected inside a transaction, so it is skipped when the caller already had an
      // outer one open; then endTransaction closes only the nested level, inTransaction stays true
      // and no VACUUM runs.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps the DAO class to the converter classes its generated implementation reports, for Room to
   * look up when the database is built.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SberbankAnalyticsDao.class, SberbankAnalyticsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migrations exist, so both the spec set and the migration list are empty.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Double-checked locking: the unsynchronized read serves every call after the first, and the
   * second null check inside the lock stops two racing threads from each building a DAO.
   */
  @Override
  public SberbankAnalyticsDao getDao() {
    if (_sberbankAnalyticsDao != null) {
      return _sberbankAnalyticsDao;
    } else {
      synchronized(this) {
        if(_sberbankAnalyticsDao == null) {
          // The DAO is bound to this database instance, and all callers then share it.
          _sberbankAnalyticsDao = new SberbankAnalyticsDao_Impl(this);
        }
        return _sberbankAnalyticsDao;
      }
    }
  }
}
