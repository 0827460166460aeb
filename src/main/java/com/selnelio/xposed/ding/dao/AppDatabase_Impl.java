package com.selnelio.xposed.ding.dao;

import android.arch.b.b.f;
import android.arch.b.b.h;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  private volatile PositionDao _positionDao;

  @Override
  protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 config) {
    // Schema version 1; the callbacks below create, drop and validate the single Position table.
    final h _openHelper = new h(config, new h.a_2(1) {
      @Override
      public void a(android.arch.b.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `Position`");
      }

      @Override
      public void b(android.arch.b.a.b_2 _db) {
        _db.c("CREATE TABLE IF NOT EXISTS `Position` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `province` TEXT, `city` TEXT, `name` TEXT, `longitude` TEXT, `latitude` TEXT, `gps_lng` TEXT, `gps_lat` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here equals the first hash passed to the helper below; both must change
        // whenever the table definition changes.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"323f27321e0db9e4a9c14bf91cb77fc3\")");
      }

      @Override
      public void c(android.arch.b.a.b_2 _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.a(_db);
        // The callback list may be null when none are registered, so each loop is guarded.
        if (AppDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.c.size(); _i < _size; _i++) {
            ((f.b_2) AppDatabase_Impl.this.c.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void d(android.arch.b.a.b_2 _db) {
        if (AppDatabase_Impl.this.c != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.c.size(); _i < _size; _i++) {
            ((f.b_2) AppDatabase_Impl.this.c.get(_i)).a(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.b.a.b_2 _db) {
        // This expected layout must mirror the CREATE TABLE above exactly: names, types, NOT NULL
        // and primary-key position.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsPosition = new HashMap<String, android.arch.b.b.b.a_2.a_3>(8);
        _columnsPosition.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
        _columnsPosition.put("province", new android.arch.b.b.b.a_2.a_3("province", "TEXT", false, 0));
        _columnsPosition.put("city", new android.arch.b.b.b.a_2.a_3("city", "TEXT", false, 0));
        _columnsPosition.put("name", new android.arch.b.b.b.a_2.a_3("name", "TEXT", false, 0));
        _columnsPosition.put("longitude", new android.arch.b.b.b.a_2.a_3("longitude", "TEXT", false, 0));
        _columnsPosition.put("latitude", new android.arch.b.b.b.a_2.a_3("latitude", "TEXT", false, 0));
        _columnsPosition.put("gps_lng", new android.arch.b.b.b.a_2.a_3("gps_lng", "TEXT", false, 0));
        _columnsPosition.put("gps_lat", new android.arch.b.b.b.a_2.a_3("gps_lat", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysPosition = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesPosition = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoPosition = new android.arch.b.b.b.a_2("Position", _columnsPosition, _foreignKeysPosition, _indicesPosition);
        final android.arch.b.b.b.a_2 _existingPosition = android.arch.b.b.b.a_2.a(_db, "Position");
        // Any difference from the table on disk aborts opening with IllegalStateException rather
        // than running on a mismatched schema.
        if (! _infoPosition.equals(_existingPosition)) {
          throw new IllegalStateException("Migration didn't properly handle Position(com.selnelio.xposed.ding.model.Position).\n"
                  + " Expected:\n" + _infoPosition + "\n"
                  + " Found:\n" + _existingPosition);
        }
      }
    }, "323f27321e0db9e4a9c14bf91cb77fc3", "4eb426c37946ff886d5b2e13be474506");
    final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(config.b)
        .a(config.c)
        .a(_openHelper)
        .a();
    final android.arch.b.a.c_2 _db = config.a.a(_sqliteConfig);
    return _db;
  }

  @Override
  protected android.arch.b.b.d_2 c() {
    return new android.arch.b.b.d_2(this, "Position");
  }

  @Override
  public PositionDao positionDao() {
    // Lazy creation checked twice; volatile lets the unlocked read see a fully built instance, and
    // the lock keeps it to one instance.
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
