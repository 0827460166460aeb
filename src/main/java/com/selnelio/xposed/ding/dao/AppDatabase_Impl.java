/*
 * Implements AppDatabase for Room. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops, checks and opens the single Position table, then wraps it in the SQLite helper
 * made by the configuration's factory. The version number 1 and the two hash strings are what
 * RoomOpenHelper uses to recognise the stored schema on open. onOpen keeps the database handle and
 * starts invalidation tracking. positionDao() lazily creates one shared PositionDaoImpl.
 */
package com.selnelio.xposed.ding.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so the unsynchronized first read in positionDao() sees a fully built instance that
   * another thread published.
   */
  private volatile PositionDao _positionDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration config) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Only Position is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `Position`");
      }

      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The column order here matches the placeholder order in PositionDaoImpl's insert and the
        // columns checked in validateMigration. With AUTOINCREMENT, a row inserted with a NULL id
        // gets a new, never-reused id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Position` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `province` TEXT, `city` TEXT, `name` TEXT, `longitude` TEXT, `latitude` TEXT, `gps_lng` TEXT, `gps_lat` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 with INSERT OR REPLACE keeps exactly one identity row. Its hash
        // equals the first hash string passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"323f27321e0db9e4a9c14bf91cb77fc3\")");
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The handle is stored before tracker setup and callbacks, so both can use it.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // mCallbacks is null when no callbacks were registered. The loop size is read once at the
        // start.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsPosition = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(8);
        // Column("id", "INTEGER", true, 1) means not null and first in the primary key. The other
        // columns use false and 0: nullable and not part of the key.
        _columnsPosition.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPosition.put("province", new android.arch.persistence.room.util.TableInfo.Column("province", "TEXT", false, 0));
        _columnsPosition.put("city", new android.arch.persistence.room.util.TableInfo.Column("city", "TEXT", false, 0));
        _columnsPosition.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsPosition.put("longitude", new android.arch.persistence.room.util.TableInfo.Column("longitude", "TEXT", false, 0));
        _columnsPosition.put("latitude", new android.arch.persistence.room.util.TableInfo.Column("latitude", "TEXT", false, 0));
        _columnsPosition.put("gps_lng", new android.arch.persistence.room.util.TableInfo.Column("gps_lng", "TEXT", false, 0));
        _columnsPosition.put("gps_lat", new android.arch.persistence.room.util.TableInfo.Column("gps_lat", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysPosition = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesPosition = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoPosition = new android.arch.persistence.room.util.TableInfo("Position", _columnsPosition, _foreignKeysPosition, _indicesPosition);
        final android.arch.persistence.room.util.TableInfo _existingPosition = android.arch.persistence.room.util.TableInfo.read(_db, "Position");
        // Any difference, such as a missing gps_lat column, throws with both the expected and the
        // found table descriptions.
        if (! _infoPosition.equals(_existingPosition)) {
          throw new IllegalStateException("Migration didn't properly handle Position(com.selnelio.xposed.ding.model.Position).\n"
                  + " Expected:\n" + _infoPosition + "\n"
                  + " Found:\n" + _existingPosition);
        }
      }
    }, "323f27321e0db9e4a9c14bf91cb77fc3", "4eb426c37946ff886d5b2e13be474506");
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
    // The configuration's factory chooses the actual helper, and the RoomOpenHelper acts as its
    // callback.
    final android.arch.persistence.db.SupportSQLiteOpenHelper _db = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Only the Position table is tracked for change notifications.
    return new android.arch.persistence.room.InvalidationTracker(this, "Position");
  }

  @Override
  public void clearAllTables() {
    super.beginTransaction();
    try {
      // Rows are deleted rather than the table dropped, so the schema stays. AUTOINCREMENT's
      // sequence is not reset, so new ids keep counting up from the old maximum.
      super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Position`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public PositionDao positionDao() {
    // Double-checked locking: the common path skips the lock, and the second check inside it stops
    // two threads from each building an instance.
    if (_positionDao != null) {
      return _positionDao;
    } else {
      synchronized(this) {
        if(_positionDao == null) {
          _positionDao = new PositionDaoImpl(this);
        }
        return _positionDao;
      }
    }
  }
}
