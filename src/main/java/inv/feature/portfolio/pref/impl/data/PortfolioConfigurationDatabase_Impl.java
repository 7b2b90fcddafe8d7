package inv.feature.portfolio.pref.impl.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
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
  public volatile ConfigurationDaoImpl configurationDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 2 and the identity hash are compared with the values stored in room_master_table, so
    // a schema change must update them together with createAllTables and onValidateSchema.
    final RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column defaults 15, 1, 4321 and 15 must match the default strings in
        // onValidateSchema, or a freshly created table fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `configuration` (`number` TEXT NOT NULL, `expand` INTEGER NOT NULL DEFAULT 15, `period` INTEGER NOT NULL DEFAULT 1, `order` INTEGER NOT NULL DEFAULT 4321, `extra` INTEGER NOT NULL DEFAULT 15, PRIMARY KEY(`number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afeae95a62fa662315c02afcbd386567')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped before the callbacks are notified, so onDestructiveMigration sees
        // the emptied database.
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
        // The handle and invalidation tracker are set before the user onOpen callbacks run, so
        // those callbacks can already query.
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
        androidx.activity.s_2.t(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, with the same defaults as the CREATE statement; there are no
        // foreign keys or indices.
        HashMap<String, m4.a_2.a_3> _columnsConfiguration = new HashMap<>(5);
        _columnsConfiguration.put("number", new m4.a_2.a_3(1, 1, "number", "TEXT", null, true));
        _columnsConfiguration.put("expand", new m4.a_2.a_3(0, 1, "expand", "INTEGER", "15", true));
        _columnsConfiguration.put("period", new m4.a_2.a_3(0, 1, "period", "INTEGER", "1", true));
        _columnsConfiguration.put("order", new m4.a_2.a_3(0, 1, "order", "INTEGER", "4321", true));
        _columnsConfiguration.put("extra", new m4.a_2.a_3(0, 1, "extra", "INTEGER", "15", true));
        HashSet<m4.a_2.b_2> _foreignKeysConfiguration = new HashSet<>(0);
        HashSet<m4.a_2.d_2> _indicesConfiguration = new HashSet<>(0);
        m4.a_2 _infoConfiguration = new m4.a_2("configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        m4.a_2 _existingConfiguration = m4.a_2.a(_db, "configuration");
        // Any mismatch with the on-disk table makes the database invalid, and the message carries
        // both the Expected and Found descriptions.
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
    // Only the configuration table is tracked; there are no view or shadow tables.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "configuration");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `configuration`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs first so the checkpoint and VACUUM happen outside this transaction;
      // VACUUM is skipped while an outer transaction is still open, because SQLite rejects VACUUM
      // inside a transaction.
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log into the main file before VACUUM reclaims
      // space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(ConfigurationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends eq1.a_2>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public List<l4.a_2> getAutoMigrations(Map<Class<? extends eq1.a_2>, eq1.a_2> autoMigrationSpecs) {
    // No automatic migrations are declared.
    return Arrays.asList(new l4.a_2[0]);
  }

  @Override
  public ConfigurationDao configurationDao() {
    // Double-checked lazy creation: the volatile field together with the lock on this yields a
    // single DAO even when several threads call this at once.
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
