/*
 * Stores and retrieves analytics events, crash reports and their shared meta and profile maps in
 * four SQLite tables (sba_data, sba_crashes, sba_meta, sba_profile) through Room. Event and crash
 * rows carry meta_id and profile_id values that point at meta and profile rows, whose key/value
 * maps are kept as single strings by AnalyticsPropertiesDBConverter. Every read of events or
 * crashes keeps only rows whose is_sending flag is 0, so the mark methods decide which rows later
 * reads can see, and the markAll methods clear the flag again. Cleanup deletes events by day, and
 * cleanMeta and cleanProfile then delete meta and profile rows that no event or crash still
 * references. All methods go through one RoomDatabase, and the reusable insert adapters and shared
 * statements are built once in the constructor.
 */
package ru.pellalor.platform.clickstream.db.processor;


import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;

import ru.pellalor.platform.clickstream.db.processor.entities.CrashDataDBEntity;
import ru.pellalor.platform.clickstream.db.processor.entities.EventDataDBEntity;
import ru.pellalor.platform.clickstream.db.processor.entities.MetaDBEntity;
import ru.pellalor.platform.clickstream.db.processor.entities.ProfileDBEntity;
import ru.pellalor.platform.clickstream.db.processor.entities.converter.AnalyticsPropertiesDBConverter;
import ru.pellalor.platform.clickstream.db.processor.entities.converter.CrashStacktraceDbConverter;

import androidx.room.util.CursorUtil;
import androidx.activity.t_2;

/**
 * Implements the abstract DAO by binding entity fields to statement placeholders by position and
 * by rebuilding entities from cursor columns. Each write method opens its own transaction on the
 * shared database, while each read runs a single query without one.
 */
public final class SberbankAnalyticsDao_Impl extends SberbankAnalyticsDao {
  /**
   * The one database that every adapter, shared statement and query in this class is bound to;
   * beginTransaction and endTransaction on it bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes one EventDataDBEntity into sba_data; its bind method fills 16 placeholders in the
   * column order listed in its createQuery.
   */
  private final EntityInsertionAdapter<EventDataDBEntity> __insertionAdapterOfEventDataDBEntity;

  /**
   * Writes one CrashDataDBEntity into sba_crashes with 18 placeholders, including the serialised
   * stack trace.
   */
  private final EntityInsertionAdapter<CrashDataDBEntity> __insertionAdapterOfCrashDataDBEntity;

  /**
   * Writes a meta row: only the key and the serialised meta map.
   */
  private final EntityInsertionAdapter<MetaDBEntity> __insertionAdapterOfMetaDBEntity;

  /**
   * Writes a profile row: only the key and the serialised profile map.
   */
  private final EntityInsertionAdapter<ProfileDBEntity> __insertionAdapterOfProfileDBEntity;

  /**
   * Shared statement that deletes a single crash by _id; acquire hands it out and release hands it
   * back, so the compiled statement can be reused by later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveCrash;

  /**
   * Shared statement that sets is_sending to 1 on one crash.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkCrashIsSending;

  /**
   * Shared statement that sets is_sending back to 0 on one crash.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkCrashIsNotSending;

  /**
   * Shared statement that clears is_sending on every event row.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAllDataIsNotSending;

  /**
   * Shared statement that clears is_sending on every crash row.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAllCrashesIsNotSending;

  /**
   * Shared statement that deletes events up to and including a given day.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataBeforeDate;

  /**
   * Shared statement that deletes meta rows no event or crash refers to.
   */
  private final SharedSQLiteStatement __preparedStmtOfCleanMeta;

  /**
   * Shared statement that deletes profile rows no event or crash refers to.
   */
  private final SharedSQLiteStatement __preparedStmtOfCleanProfile;

  /**
   * Builds every adapter and shared statement up front; nothing is executed against the database
   * here, since each object only supplies its SQL text and its binding for later calls.
   */
  public SberbankAnalyticsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventDataDBEntity = new EntityInsertionAdapter<EventDataDBEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint violation abort the statement and throw, which then
        // rolls back the caller's transaction. nullif(?, 0) turns an own id of 0 into NULL, so no
        // literal 0 is written to _id and the key is left to the database; any other id is written
        // as given, e.g. getOwnId() of 0 binds NULL, 42 binds 42.
        return "INSERT OR ABORT INTO `sba_data` (`_id`,`meta_id`,`profile_id`,`is_sending`,`event_category`,`event_action`,`event_type`,`value`,`time_stamp`,`geo_latitude`,`geo_longitude`,`cellular_provider`,`battery_level`,`connection_type`,`internal_ip`,`properties_map`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventDataDBEntity value) {
        stmt.bindLong(1, value.getOwnId());
        stmt.bindLong(2, value.getMetaId());
        stmt.bindLong(3, value.getProfileId());
        final int _tmp;
        // The boolean is stored as integer 1 or 0; the readers below turn it back with != 0, so
        // any non-zero value reads as true.
        _tmp = value.isSending() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getEventCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventCategory());
        }
        if (value.getEventAction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventAction());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEventType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getValue());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTimeStamp());
        }
        if (value.getGeoLatitude() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGeoLatitude());
        }
        if (value.getGeoLongitude() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGeoLongitude());
        }
        if (value.getCellularProvider() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCellularProvider());
        }
        if (value.getBatteryLevel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBatteryLevel());
        }
        if (value.getConnectionType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getConnectionType());
        }
        if (value.getInternalIP() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getInternalIP());
        }
        // The whole properties map is serialised into one string by the converter; if the
        // converter returns null, the column is stored as NULL.
        final String _tmp_1 = AnalyticsPropertiesDBConverter.INSTANCE.convert(value.getPropertiesMap());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfCrashDataDBEntity = new EntityInsertionAdapter<CrashDataDBEntity>(__db) {
      @Override
      public String createQuery() {
        // Same insert pattern as for events, with 18 columns; an own id of 0 is again turned into
        // NULL by nullif.
        return "INSERT OR ABORT INTO `sba_crashes` (`_id`,`meta_id`,`profile_id`,`is_sending`,`event_type`,`geo_latitude`,`geo_longitude`,`cellular_provider`,`battery_level`,`connection_type`,`internal_ip`,`crash_action`,`message`,`ram_free`,`disk_free`,`time_stamp`,`stack_trace`,`properties_map`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrashDataDBEntity value) {
        stmt.bindLong(1, value.getOwnId());
        stmt.bindLong(2, value.getMetaId());
        stmt.bindLong(3, value.getProfileId());
        final int _tmp;
        _tmp = value.isSending() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getEventType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventType());
        }
        if (value.getGeoLatitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGeoLatitude());
        }
        if (value.getGeoLongitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGeoLongitude());
        }
        if (value.getCellularProvider() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCellularProvider());
        }
        if (value.getBatteryLevel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBatteryLevel());
        }
        if (value.getConnectionType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getConnectionType());
        }
        if (value.getInternalIP() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInternalIP());
        }
        if (value.getCrashAction() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCrashAction());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMessage());
        }
        if (value.getRamFree() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRamFree());
        }
        if (value.getDiskFree() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDiskFree());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTimeStamp());
        }
        // The stack trace list is serialised by its own converter into column 17, separate from
        // the properties map that goes into 18.
        final String _tmp_1 = CrashStacktraceDbConverter.INSTANCE.convert(value.getStackTrace());
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
        final String _tmp_2 = AnalyticsPropertiesDBConverter.INSTANCE.convert(value.getPropertiesMap());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfMetaDBEntity = new EntityInsertionAdapter<MetaDBEntity>(__db) {
      @Override
      public String createQuery() {
        // A meta row holds just its key and one serialised map; the event and crash rows refer to
        // it through meta_id.
        return "INSERT OR ABORT INTO `sba_meta` (`_id`,`meta_map`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaDBEntity value) {
        // As with events, an own id of 0 becomes NULL through nullif in the SQL.
        stmt.bindLong(1, value.getOwnId());
        final String _tmp = AnalyticsPropertiesDBConverter.INSTANCE.convert(value.getMetaMap());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfProfileDBEntity = new EntityInsertionAdapter<ProfileDBEntity>(__db) {
      @Override
      public String createQuery() {
        // A profile row holds just its key and one serialised map; event and crash rows refer to
        // it through profile_id.
        return "INSERT OR ABORT INTO `sba_profile` (`_id`,`profile_map`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileDBEntity value) {
        stmt.bindLong(1, value.getOwnId());
        final String _tmp = AnalyticsPropertiesDBConverter.INSTANCE.convert(value.getProfileMap());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfRemoveCrash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most one crash, matched by its _id.
        final String _query = "DELETE FROM sba_crashes WHERE _id = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkCrashIsSending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags one crash as in flight, which hides it from getLastCrash because that query keeps
        // only is_sending = 0.
        final String _query = "UPDATE sba_crashes SET is_sending = 1 WHERE _id = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkCrashIsNotSending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the flag on one crash so getLastCrash can return it again.
        final String _query = "UPDATE sba_crashes SET is_sending = 0 WHERE _id = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllDataIsNotSending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets every event row at once; no WHERE clause, so rows that were being sent become
        // readable again.
        final String _query = "UPDATE sba_data SET is_sending = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllCrashesIsNotSending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets every crash row at once, the crash counterpart of the statement above.
        final String _query = "UPDATE sba_crashes SET is_sending = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataBeforeDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite date() cuts both the stored time_stamp and the argument down to a YYYY-MM-DD day,
        // so events from the cutoff day itself are deleted too, whatever their time of day. If
        // either string cannot be parsed by date(), it yields NULL, the comparison is not true and
        // that row is kept.
        final String _query = "DELETE FROM sba_data WHERE date(time_stamp) <= date(?)";
        return _query;
      }
    };
    this.__preparedStmtOfCleanMeta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes meta rows whose _id appears in neither sba_data.meta_id nor sba_crashes.meta_id;
        // a meta row still referenced by even one event or crash stays, so deleting events first
        // lets this remove the meta rows they alone used.
        final String _query = "DELETE FROM sba_meta WHERE sba_meta._id NOT IN (SELECT sba_data.meta_id FROM sba_data UNION ALL SELECT sba_crashes.meta_id FROM sba_crashes)";
        return _query;
      }
    };
    this.__preparedStmtOfCleanProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rule for profiles: a profile row is deleted only when no event and no crash carries
        // its _id in profile_id.
        final String _query = "DELETE FROM sba_profile WHERE sba_profile._id NOT IN (SELECT sba_data.profile_id FROM sba_data UNION ALL SELECT sba_crashes.profile_id FROM sba_crashes)";
        return _query;
      }
    };
  }

  /**
   * Reports that no type converters need to be supplied from outside; the converters used in this
   * class are reached directly through their INSTANCE fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertData(EventDataDBEntity data) {
    // Throws if called on a thread that is inside a suspending transaction, where this blocking
    // call must not run.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite row id of the new row, which the caller receives as
      // the result of this method.
      long _result = __insertionAdapterOfEventDataDBEntity.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertCrash(CrashDataDBEntity crash) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCrashDataDBEntity.insertAndReturnId(crash);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMeta(MetaDBEntity meta) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMetaDBEntity.insert(meta);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProfile(ProfileDBEntity profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileDBEntity.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeCrash(Long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and bound outside it; the finally block
    // must hand it back with release, even after a failure, so the next caller can acquire it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCrash.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, once the statement has finished executing.
      __preparedStmtOfRemoveCrash.release(_stmt);
    }
  }

  @Override
  public void markCrashIsSending(Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCrashIsSending.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkCrashIsSending.release(_stmt);
    }
  }

  @Override
  public void markCrashIsNotSending(Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCrashIsNotSending.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkCrashIsNotSending.release(_stmt);
    }
  }

  @Override
  public void markAllDataIsNotSending() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllDataIsNotSending.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllDataIsNotSending.release(_stmt);
    }
  }

  @Override
  public void markAllCrashesIsNotSending() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllCrashesIsNotSending.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllCrashesIsNotSending.release(_stmt);
    }
  }

  @Override
  public void deleteDataBeforeDate(String date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataBeforeDate.acquire();
    int _argIndex = 1;
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataBeforeDate.release(_stmt);
    }
  }

  @Override
  public void cleanMeta() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanMeta.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanMeta.release(_stmt);
    }
  }

  @Override
  public void cleanProfile() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanProfile.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanProfile.release(_stmt);
    }
  }

  @Override
  public void prepareDataBase(String date) {
    __db.beginTransaction();
    try {
      // The qualified super call reaches the superclass's own body rather than this override,
      // which would otherwise call itself.
      SberbankAnalyticsDao_Impl.super.prepareDataBase(date);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MetaDBEntity> getAllMeta() {
    final String _sql = "SELECT * FROM sba_meta";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are looked up once per query before the loop; the lookup throws if the
      // column is missing from the result.
      final int _cursorIndexOfOwnId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaMap = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_map");
      // The list is pre-sized to the row count the cursor reports.
      final List<MetaDBEntity> _result = new ArrayList<MetaDBEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MetaDBEntity _item;
        final int _tmpOwnId;
        // The key is read as an int, the type MetaDBEntity is built with.
        _tmpOwnId = _cursor.getInt(_cursorIndexOfOwnId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaMap);
        }
        // The stored string, or null for a NULL column, is turned back into a sorted map by the
        // same converter that wrote it.
        final SortedMap<String, String> _tmpMetaMap = AnalyticsPropertiesDBConverter.INSTANCE.reverse(_tmp);
        _item = new MetaDBEntity(_tmpOwnId,_tmpMetaMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so both are freed
      // even when building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProfileDBEntity> getAllProfile() {
    final String _sql = "SELECT * FROM sba_profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfOwnId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfProfileMap = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_map");
      final List<ProfileDBEntity> _result = new ArrayList<ProfileDBEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileDBEntity _item;
        final int _tmpOwnId;
        _tmpOwnId = _cursor.getInt(_cursorIndexOfOwnId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProfileMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProfileMap);
        }
        final SortedMap<String, String> _tmpProfileMap = AnalyticsPropertiesDBConverter.INSTANCE.reverse(_tmp);
        _item = new ProfileDBEntity(_tmpOwnId,_tmpProfileMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProfileDBEntity getProfileById(int id) {
    final String _sql = "SELECT * FROM sba_profile WHERE _id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfOwnId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfProfileMap = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_map");
      final ProfileDBEntity _result;
      // When no row matches, moveToFirst returns false and the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final int _tmpOwnId;
        _tmpOwnId = _cursor.getInt(_cursorIndexOfOwnId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProfileMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProfileMap);
        }
        final SortedMap<String, String> _tmpProfileMap = AnalyticsPropertiesDBConverter.INSTANCE.reverse(_tmp);
        _result = new ProfileDBEntity(_tmpOwnId,_tmpProfileMap);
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
  public MetaDBEntity getMetaById(int id) {
    final String _sql = "SELECT * FROM sba_meta WHERE _id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfOwnId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaMap = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_map");
      final MetaDBEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpOwnId;
        _tmpOwnId = _cursor.getInt(_cursorIndexOfOwnId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaMap);
        }
        final SortedMap<String, String> _tmpMetaMap = AnalyticsPropertiesDBConverter.INSTANCE.reverse(_tmp);
        _result = new MetaDBEntity(_tmpOwnId,_tmpMetaMap);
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
  public List<CrashDataDBEntity> getLastCrash() {
    final String _sql = "SELECT * FROM sba_crashes WHERE is_sending= 0  LIMIT (1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // All 18 column indices are resolved once per query; a missing column throws before any row
      // is read.
      final int _cursorIndexOfOwnId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfIsSending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sending");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfGeoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_latitude");
      final int _cursorIndexOfGeoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_longitude");
      final int _cursorIndexOfCellularProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cellular_provider");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_type");
      final int _cursorIndexOfInternalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_ip");
      final int _cursorIndexOfCrashAction = CursorUtil.getColumnIndexOrThrow(_cursor, "crash_action");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfRamFree = CursorUtil.getColumnIndexOrThrow(_cursor, "ram_free");
      final int _cursorIndexOfDiskFree = CursorUtil.getColumnIndexOrThrow(_cursor, "disk_free");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfStackTrace = CursorUtil.getColumnIndexOrThrow(_cursor, "stack_trace");
      final int _cursorIndexOfPropertiesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "properties_map");
      final List<CrashDataDBEntity> _result = new ArrayList<CrashDataDBEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CrashDataDBEntity _item;
        final long _tmpOwnId;
        // The crash key is read as a long, while meta_id and profile_id are read as ints.
        _tmpOwnId = _cursor.getLong(_cursorIndexOfOwnId);
        final int _tmpMetaId;
        _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final boolean _tmpIsSending;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSending);
        // Any non-zero is_sending value becomes true, mirroring the 1 or 0 written on insert.
        _tmpIsSending = _tmp != 0;
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpGeoLatitude;
        if (_cursor.isNull(_cursorIndexOfGeoLatitude)) {
          _tmpGeoLatitude = null;
        } else {
          _tmpGeoLatitude = _cursor.getString(_cursorIndexOfGeoLatitude);
        }
        final String _tmpGeoLongitude;
        if (_cursor.isNull(_cursorIndexOfGeoLongitude)) {
          _tmpGeoLongitude = null;
        } else {
          _tmpGeoLongitude = _cursor.getString(_cursorIndexOfGeoLongitude);
        }
        final String _tmpCellularProvider;
        if (_cursor.isNull(_cursorIndexOfCellularProvider)) {
          _tmpCellularProvider = null;
        } else {
          _tmpCellularProvider = _cursor.getString(_cursorIndexOfCellularProvider);
        }
        final String _tmpBatteryLevel;
        if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
          _tmpBatteryLevel = null;
        } else {
          _tmpBatteryLevel = _cursor.getString(_cursorIndexOfBatteryLevel);
        }
        final String _tmpConnectionType;
        if (_cursor.isNull(_cursorIndexOfConnectionType)) {
          _tmpConnectionType = null;
        } else {
          _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        }
        final String _tmpInternalIP;
        if (_cursor.isNull(_cursorIndexOfInternalIP)) {
          _tmpInternalIP = null;
        } else {
          _tmpInternalIP = _cursor.getString(_cursorIndexOfInternalIP);
        }
        final String _tmpCrashAction;
        if (_cursor.isNull(_cursorIndexOfCrashAction)) {
          _tmpCrashAction = null;
        } else {
          _tmpCrashAction = _cursor.getString(_cursorIndexOfCrashAction);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpRamFree;
        if (_cursor.isNull(_cursorIndexOfRamFree)) {
          _tmpRamFree = null;
        } else {
          _tmpRamFree = _cursor.getString(_cursorIndexOfRamFree);
        }
        final String _tmpDiskFree;
        if (_cursor.isNull(_cursorIndexOfDiskFree)) {
          _tmpDiskFree = null;
        } else {
          _tmpDiskFree = _cursor.getString(_cursorIndexOfDiskFree);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        final List<String> _tmpStackTrace;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStackTrace)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStackTrace);
        }
        // The stack trace column, or null, is turned back into a list of strings by its converter.
        _tmpStackTrace = CrashStacktraceDbConverter.INSTANCE.reverse(_tmp_1);
        final SortedMap<String, String> _tmpPropertiesMap;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPropertiesMap)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPropertiesMap);
        }
        _tmpPropertiesMap = AnalyticsPropertiesDBConverter.INSTANCE.reverse(_tmp_2);
        // Arguments must follow the constructor's parameter order exactly; a swapped pair of
        // String fields would compile but put values in the wrong fields.
        _item = new CrashDataDBEntity(_tmpOwnId,_tmpMetaId,_tmpProfileId,_tmpIsSending,_tmpEventType,_tmpGeoLatitude,_tmpGeoLongitude,_tmpCellularProvider,_tmpBatteryLevel,_tmpConnectionType,_tmpInternalIP,_tmpCrashAction,_tmpMessage,_tmpRamFree,_tmpDiskFree,_tmpTimeStamp,_tmpStackTrace,_tmpPropertiesMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MetaDBEntity getLastMeta() {
    final String _sql = "SELECT * FROM sba_meta WHERE _id = (SELECT MAX(_id) FROM sba_meta)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfOwnId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaMap = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_map");
      final MetaDBEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpOwnId;
        _tmpOwnId = _cursor.getInt(_cursorIndexOfOwnId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetaMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetaMap);
        }
        final SortedMap<String, String> _tmpMetaMap = AnalyticsPropertiesDBConverter.INSTANCE.reverse(_tmp);
        _result = new MetaDBEntity(_tmpOwnId,_tmpMetaMap);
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
  public ProfileDBEntity getLastProfile() {
    final String _sql = "SELECT * FROM sba_profile WHERE _id = (SELECT MAX(_id) FROM sba_profile)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfOwnId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfProfileMap = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_map");
      final ProfileDBEntity _result;
      if (_cursor.moveToFirst()) {
        final int _tmpOwnId;
        _tmpOwnId = _cursor.getInt(_cursorIndexOfOwnId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProfileMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProfileMap);
        }
        final SortedMap<String, String> _tmpProfileMap = AnalyticsPropertiesDBConverter.INSTANCE.reverse(_tmp);
        _result = new ProfileDBEntity(_tmpOwnId,_tmpProfileMap);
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
  public List<EventDataDBEntity> getDataFromOneBean(int limit) {
    final String _sql = "SELECT t1.* FROM sba_data t1 JOIN  (SELECT meta_id, profile_id FROM sba_data GROUP BY meta_id, profile_id ORDER BY meta_id DESC LIMIT 1) t2 ON t1.meta_id=t2.meta_id AND t1.profile_id=t2.profile_id WHERE is_sending= 0  LIMIT (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit goes into LIMIT (?); a limit of 0 returns no rows, and SQLite treats a negative
    // limit as no upper bound.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfOwnId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfIsSending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sending");
      final int _cursorIndexOfEventCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "event_category");
      final int _cursorIndexOfEventAction = CursorUtil.getColumnIndexOrThrow(_cursor, "event_action");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfGeoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_latitude");
      final int _cursorIndexOfGeoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_longitude");
      final int _cursorIndexOfCellularProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cellular_provider");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_type");
      final int _cursorIndexOfInternalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_ip");
      final int _cursorIndexOfPropertiesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "properties_map");
      // Each row is turned into an EventDataDBEntity with the same null checks and converter calls
      // used for crashes, minus the stack trace.
      final List<EventDataDBEntity> _result = new ArrayList<EventDataDBEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventDataDBEntity _item;
        final long _tmpOwnId;
        // The event key is read as a long, matching the long the insert returns, while meta_id and
        // profile_id are read as ints.
        _tmpOwnId = _cursor.getLong(_cursorIndexOfOwnId);
        final int _tmpMetaId;
        _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final boolean _tmpIsSending;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSending);
        _tmpIsSending = _tmp != 0;
        final String _tmpEventCategory;
        if (_cursor.isNull(_cursorIndexOfEventCategory)) {
          _tmpEventCategory = null;
        } else {
          _tmpEventCategory = _cursor.getString(_cursorIndexOfEventCategory);
        }
        final String _tmpEventAction;
        if (_cursor.isNull(_cursorIndexOfEventAction)) {
          _tmpEventAction = null;
        } else {
          _tmpEventAction = _cursor.getString(_cursorIndexOfEventAction);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        final String _tmpGeoLatitude;
        if (_cursor.isNull(_cursorIndexOfGeoLatitude)) {
          _tmpGeoLatitude = null;
        } else {
          _tmpGeoLatitude = _cursor.getString(_cursorIndexOfGeoLatitude);
        }
        final String _tmpGeoLongitude;
        if (_cursor.isNull(_cursorIndexOfGeoLongitude)) {
          _tmpGeoLongitude = null;
        } else {
          _tmpGeoLongitude = _cursor.getString(_cursorIndexOfGeoLongitude);
        }
        final String _tmpCellularProvider;
        if (_cursor.isNull(_cursorIndexOfCellularProvider)) {
          _tmpCellularProvider = null;
        } else {
          _tmpCellularProvider = _cursor.getString(_cursorIndexOfCellularProvider);
        }
        final String _tmpBatteryLevel;
        if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
          _tmpBatteryLevel = null;
        } else {
          _tmpBatteryLevel = _cursor.getString(_cursorIndexOfBatteryLevel);
        }
        final String _tmpConnectionType;
        if (_cursor.isNull(_cursorIndexOfConnectionType)) {
          _tmpConnectionType = null;
        } else {
          _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        }
        final String _tmpInternalIP;
        if (_cursor.isNull(_cursorIndexOfInternalIP)) {
          _tmpInternalIP = null;
        } else {
          _tmpInternalIP = _cursor.getString(_cursorIndexOfInternalIP);
        }
        final SortedMap<String, String> _tmpPropertiesMap;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPropertiesMap)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPropertiesMap);
        }
        _tmpPropertiesMap = AnalyticsPropertiesDBConverter.INSTANCE.reverse(_tmp_1);
        // Arguments must follow the EventDataDBEntity constructor order; the string fields sit in
        // the same order as the columns in the insert SQL.
        _item = new EventDataDBEntity(_tmpOwnId,_tmpMetaId,_tmpProfileId,_tmpIsSending,_tmpEventCategory,_tmpEventAction,_tmpEventType,_tmpValue,_tmpTimeStamp,_tmpGeoLatitude,_tmpGeoLongitude,_tmpCellularProvider,_tmpBatteryLevel,_tmpConnectionType,_tmpInternalIP,_tmpPropertiesMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventDataDBEntity> getDataByMetaProfile(Integer meta, Integer profile, int limit) {
    final String _sql = "SELECT * FROM sba_data WHERE meta_id = (?) AND profile_id = (?) AND is_sending= 0  ORDER BY _id DESC LIMIT (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null meta or profile binds NULL, and meta_id = NULL is never true, so a null argument
    // makes the query return an empty list.
    if (meta == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, meta);
    }
    _argIndex = 2;
    if (profile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, profile);
    }
    _argIndex = 3;
    // The limit is the third placeholder; 0 yields nothing and a negative value removes the cap in
    // SQLite.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfOwnId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfIsSending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sending");
      final int _cursorIndexOfEventCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "event_category");
      final int _cursorIndexOfEventAction = CursorUtil.getColumnIndexOrThrow(_cursor, "event_action");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfGeoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_latitude");
      final int _cursorIndexOfGeoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_longitude");
      final int _cursorIndexOfCellularProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cellular_provider");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_type");
      final int _cursorIndexOfInternalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_ip");
      final int _cursorIndexOfPropertiesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "properties_map");
      // Each row is mapped exactly as in getDataFromOneBean, so a change to the columns has to be
      // made in both methods.
      final List<EventDataDBEntity> _result = new ArrayList<EventDataDBEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventDataDBEntity _item;
        final long _tmpOwnId;
        _tmpOwnId = _cursor.getLong(_cursorIndexOfOwnId);
        final int _tmpMetaId;
        _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final boolean _tmpIsSending;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSending);
        _tmpIsSending = _tmp != 0;
        final String _tmpEventCategory;
        if (_cursor.isNull(_cursorIndexOfEventCategory)) {
          _tmpEventCategory = null;
        } else {
          _tmpEventCategory = _cursor.getString(_cursorIndexOfEventCategory);
        }
        final String _tmpEventAction;
        if (_cursor.isNull(_cursorIndexOfEventAction)) {
          _tmpEventAction = null;
        } else {
          _tmpEventAction = _cursor.getString(_cursorIndexOfEventAction);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        final String _tmpGeoLatitude;
        if (_cursor.isNull(_cursorIndexOfGeoLatitude)) {
          _tmpGeoLatitude = null;
        } else {
          _tmpGeoLatitude = _cursor.getString(_cursorIndexOfGeoLatitude);
        }
        final String _tmpGeoLongitude;
        if (_cursor.isNull(_cursorIndexOfGeoLongitude)) {
          _tmpGeoLongitude = null;
        } else {
          _tmpGeoLongitude = _cursor.getString(_cursorIndexOfGeoLongitude);
        }
        final String _tmpCellularProvider;
        if (_cursor.isNull(_cursorIndexOfCellularProvider)) {
          _tmpCellularProvider = null;
        } else {
          _tmpCellularProvider = _cursor.getString(_cursorIndexOfCellularProvider);
        }
        final String _tmpBatteryLevel;
        if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
          _tmpBatteryLevel = null;
        } else {
          _tmpBatteryLevel = _cursor.getString(_cursorIndexOfBatteryLevel);
        }
        final String _tmpConnectionType;
        if (_cursor.isNull(_cursorIndexOfConnectionType)) {
          _tmpConnectionType = null;
        } else {
          _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        }
        final String _tmpInternalIP;
        if (_cursor.isNull(_cursorIndexOfInternalIP)) {
          _tmpInternalIP = null;
        } else {
          _tmpInternalIP = _cursor.getString(_cursorIndexOfInternalIP);
        }
        final SortedMap<String, String> _tmpPropertiesMap;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPropertiesMap)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPropertiesMap);
        }
        _tmpPropertiesMap = AnalyticsPropertiesDBConverter.INSTANCE.reverse(_tmp_1);
        _item = new EventDataDBEntity(_tmpOwnId,_tmpMetaId,_tmpProfileId,_tmpIsSending,_tmpEventCategory,_tmpEventAction,_tmpEventType,_tmpValue,_tmpTimeStamp,_tmpGeoLatitude,_tmpGeoLongitude,_tmpCellularProvider,_tmpBatteryLevel,_tmpConnectionType,_tmpInternalIP,_tmpPropertiesMap);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventDataDBEntity> getDataByMetaProfileAndNotId(List<Long> list, Integer meta,
      Integer profile, int limit) {
    // The SQL is built per call because the number of placeholders in NOT IN depends on the list
    // size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM sba_data WHERE _id NOT IN (");
    // The list must not be null: size() is called on it before anything is bound.
    final int _inputSize = list.size();
    // One placeholder is appended per list entry, e.g. three ids give "?,?,?" inside the
    // parentheses.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND meta_id = (?) AND profile_id = (?) AND is_sending= 0  ORDER BY _id DESC LIMIT (?)");
    final String _sql = _stringBuilder.toString();
    // excluded ids, then meta, profile and limit
    final int _argCount = _inputSize + 1 + 1 + 1;
    // The pooled query is requested with room for every placeholder, the list entries plus three.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : list) {
      // A null entry binds NULL, and x NOT IN (..., NULL) is never true for a row whose key is not
      // listed, so a single null in the list makes the query return no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Positions continue after the list, e.g. with three ids meta is bound at 4, profile at 5 and
    // the limit at 6.
    _argIndex = 1 + _inputSize;
    if (meta == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, meta);
    }
    _argIndex = 1 + _inputSize + 1;
    if (profile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, profile);
    }
    _argIndex = 1 + _inputSize + 1 + 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfOwnId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
      final int _cursorIndexOfIsSending = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sending");
      final int _cursorIndexOfEventCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "event_category");
      final int _cursorIndexOfEventAction = CursorUtil.getColumnIndexOrThrow(_cursor, "event_action");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfGeoLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_latitude");
      final int _cursorIndexOfGeoLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_longitude");
      final int _cursorIndexOfCellularProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "cellular_provider");
      final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connection_type");
      final int _cursorIndexOfInternalIP = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_ip");
      final int _cursorIndexOfPropertiesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "properties_map");
      final List<EventDataDBEntity> _result = new ArrayList<EventDataDBEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventDataDBEntity _item_1;
        final long _tmpOwnId;
        _tmpOwnId = _cursor.getLong(_cursorIndexOfOwnId);
        final int _tmpMetaId;
        _tmpMetaId = _cursor.getInt(_cursorIndexOfMetaId);
        final int _tmpProfileId;
        _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
        final boolean _tmpIsSending;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSending);
        _tmpIsSending = _tmp != 0;
        final String _tmpEventCategory;
        if (_cursor.isNull(_cursorIndexOfEventCategory)) {
          _tmpEventCategory = null;
        } else {
          _tmpEventCategory = _cursor.getString(_cursorIndexOfEventCategory);
        }
        final String _tmpEventAction;
        if (_cursor.isNull(_cursorIndexOfEventAction)) {
          _tmpEventAction = null;
        } else {
          _tmpEventAction = _cursor.getString(_cursorIndexOfEventAction);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        final String _tmpGeoLatitude;
        if (_cursor.isNull(_cursorIndexOfGeoLatitude)) {
          _tmpGeoLatitude = null;
        } else {
          _tmpGeoLatitude = _cursor.getString(_cursorIndexOfGeoLatitude);
        }
        final String _tmpGeoLongitude;
        if (_cursor.isNull(_cursorIndexOfGeoLongitude)) {
          _tmpGeoLongitude = null;
        } else {
          _tmpGeoLongitude = _cursor.getString(_cursorIndexOfGeoLongitude);
        }
        final String _tmpCellularProvider;
        if (_cursor.isNull(_cursorIndexOfCellularProvider)) {
          _tmpCellularProvider = null;
        } else {
          _tmpCellularProvider = _cursor.getString(_cursorIndexOfCellularProvider);
        }
        final String _tmpBatteryLevel;
        if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
          _tmpBatteryLevel = null;
        } else {
          _tmpBatteryLevel = _cursor.getString(_cursorIndexOfBatteryLevel);
        }
        final String _tmpConnectionType;
        if (_cursor.isNull(_cursorIndexOfConnectionType)) {
          _tmpConnectionType = null;
        } else {
          _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        }
        final String _tmpInternalIP;
        if (_cursor.isNull(_cursorIndexOfInternalIP)) {
          _tmpInternalIP = null;
        } else {
          _tmpInternalIP = _cursor.getString(_cursorIndexOfInternalIP);
        }
        final SortedMap<String, String> _tmpPropertiesMap;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPropertiesMap)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPropertiesMap);
        }
        _tmpPropertiesMap = AnalyticsPropertiesDBConverter.INSTANCE.reverse(_tmp_1);
        _item_1 = new EventDataDBEntity(_tmpOwnId,_tmpMetaId,_tmpProfileId,_tmpIsSending,_tmpEventCategory,_tmpEventAction,_tmpEventType,_tmpValue,_tmpTimeStamp,_tmpGeoLatitude,_tmpGeoLongitude,_tmpCellularProvider,_tmpBatteryLevel,_tmpConnectionType,_tmpInternalIP,_tmpPropertiesMap);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSize() {
    final String _sql = "SELECT COUNT(*) FROM sba_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) always returns exactly one row, so the 0 fallback below is only reached if the
        // cursor yields nothing.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markDataIsSending(List<Long> ids) {
    // The check runs before anything is compiled, so a call from a suspending transaction fails
    // without touching the database.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE sba_data SET is_sending = 1 WHERE _id IN (");
    final int _inputSize = ids.size();
    // Each id takes one bound variable, so the batch size is bounded by SQLite's limit on host
    // parameters per statement.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A fresh statement is compiled on every call instead of a shared one, since the SQL text
    // changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null entry binds NULL, which matches no _id, so that entry changes nothing while the
      // others are still updated.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All ids are bound before the transaction opens; if the update throws, endTransaction rolls
    // it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markDataIsNotSending(List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE sba_data SET is_sending = 0 WHERE _id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // As in markDataIsSending, the SQL depends on the list size, so the statement is compiled per
    // call.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeData(List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM sba_data WHERE _id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Null entries bind NULL and match no row, so only non-null ids are deleted.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
