/*
 * Room database implementation holding one configuration table keyed by a text number, with four
 * integer columns that have declared defaults. createOpenHelper builds a RoomOpenHelper delegate
 * at schema version 2. That delegate creates, drops and validates the table and passes lifecycle
 * events on to the registered callbacks. The identity hash written on creation is what Room later
 * checks when it opens the file. The invalidation tracker watches the same table, clearAllTables
 * empties it, and configurationDao creates one shared DAO lazily.
 */
package inv.feature.portfolio.pref.impl.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import portfolio.config.ConfigurationDao;
import portfolio.config.ConfigurationDaoImpl;

public final class PortfolioConfigurationDatabase_Impl extends PortfolioConfigurationDatabase {
  /**
   * volatile so that the double-checked creation in configurationDao publishes a fully built DAO
   * to other threads.
   */
  public volatile ConfigurationDaoImpl configurationDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 2 is the schema version Room compares with the stored file, and the two strings
    // after the delegate are the identity hashes it checks.
    final RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Names are backtick-quoted because order is an SQL keyword. Each default here must match
        // the default string in onValidateSchema, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `configuration` (`number` TEXT NOT NULL, `expand` INTEGER NOT NULL DEFAULT 15, `period` INTEGER NOT NULL DEFAULT 1, `order` INTEGER NOT NULL DEFAULT 4321, `extra` INTEGER NOT NULL DEFAULT 15, PRIMARY KEY(`number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in row 42; it must equal the first hash passed to
        // RoomOpenHelper, or the file will not be accepted on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afeae95a62fa662315c02afcbd386567')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Callbacks hear of the destructive migration only after the table has been dropped.
        _db.execSQL("DROP TABLE IF EXISTS `configuration`");
        List mCallbacks = PortfolioConfigurationDatabase_Impl.this.mCallbacks;
        if (mCallbacks != null) {
          int size = PortfolioConfigurationDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) PortfolioConfigurationDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        List mCallbacks = PortfolioConfigurationDatabase_Impl.this.mCallbacks;
        if (mCallbacks != null) {
          int size = PortfolioConfigurationDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) PortfolioConfigurationDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Sets the database and starts the invalidation tracker before user onOpen callbacks run,
        // so those callbacks can already work through Room.
        PortfolioConfigurationDatabase_Impl.this.mDatabase = _db;
        PortfolioConfigurationDatabase_Impl.this.internalInitInvalidationTracker(_db);
        List mCallbacks = PortfolioConfigurationDatabase_Impl.this.mCallbacks;
        if (mCallbacks != null) {
          int size = PortfolioConfigurationDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            ((RoomDatabase.Callback) PortfolioConfigurationDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrating; this schema declares no FTS
        // tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Mirrors createAllTables. number has primary-key position 1 and the others 0, every
        // column is not null, and defaults are given as text such as 15.
        HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<>(5);
        _columnsConfiguration.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, 1));
        _columnsConfiguration.put("expand", new TableInfo.Column("expand", "INTEGER", true, 0, "15", 1));
        _columnsConfiguration.put("period", new TableInfo.Column("period", "INTEGER", true, 0, "1", 1));
        _columnsConfiguration.put("order", new TableInfo.Column("order", "INTEGER", true, 0, "4321", 1));
        _columnsConfiguration.put("extra", new TableInfo.Column("extra", "INTEGER", true, 0, "15", 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<>(0);
        TableInfo _infoConfiguration = new TableInfo("configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        TableInfo _existingConfiguration = TableInfo.read(_db, "configuration");
        // Any difference in columns, types, nullability, defaults or keys rejects the file with a
        // message listing the expected and found schemas.
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "configuration(inv.feature.portfolio.pref.impl.data.model.PortfolioConfigurationEntity).\n Expected:\n" + _infoConfiguration + "\n Found:\n" + _existingConfiguration);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "afeae95a62fa662315c02afcbd386567", "19de3c72b9bac744b984a3aea39aaed3");
    Context context = config.context;
    String name = config.name;
    SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, callback, false, false);
    return config.sqliteOpenHelperFactory.create(configuration);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap shadowTablesMap = new HashMap(0);
    final HashMap viewTables = new HashMap(0);
    // There are no shadow or view tables, so only changes to configuration notify observers.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "configuration");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction that the finally block always ends, even on failure.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `configuration`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log and then runs VACUUM only when no outer transaction is
      // still open, since VACUUM cannot run inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // The DAO needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(ConfigurationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list because no automatic migrations are defined here.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public ConfigurationDao configurationDao() {
    // Fast path with no lock. The second null check inside synchronized stops two threads from
    // each creating a DAO.
    if (this.configurationDao != null) {
      return this.configurationDao;
    }
    synchronized (this) {
      if (this.configurationDao == null) {
        this.configurationDao = new ConfigurationDaoImpl(this);
      }
    }
    return this.configurationDao;
  }
}
