/*
 * Carries out PositionDao's operations against the Position table through the RoomDatabase it is
 * given. The constructor prepares an insert adapter and a delete adapter, each binding one
 * Position's fields to its SQL placeholders. insert and delete run those adapters inside a
 * transaction, while getAll reads every row through a cursor into new Position objects. Rows are
 * matched for deletion by id alone.
 */
package com.selnelio.xposed.ding.dao;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.selnelio.xposed.ding.model.Position;

import java.util.ArrayList;
import java.util.List;

public class PositionDaoImpl extends PositionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Position> __insertionAdapterOfPosition;

  private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter<Position> __deletionAdapterOfPosition;

  public PositionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPosition = new EntityInsertionAdapter<Position>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so SQLite assigns a fresh id. A non-zero id makes
        // INSERT OR REPLACE overwrite that row: a Position with id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `Position`(`id`,`province`,`city`,`name`,`longitude`,`latitude`,`gps_lng`,`gps_lat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Position value) {
        // Placeholders 1 to 8 follow the column order in the query. Each null string field is
        // bound with bindNull, because bindString does not take null.
        stmt.bindLong(1, value.id);
        if (value.province == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.province);
        }
        if (value.city == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.city);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.longitude == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.longitude);
        }
        if (value.latitude == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.latitude);
        }
        if (value.gpsLng == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.gpsLng);
        }
        if (value.gpsLat == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.gpsLat);
        }
      }
    };
    this.__deletionAdapterOfPosition = new android.arch.persistence.room.EntityDeletionOrUpdateAdapter<Position>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Position` WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Position value) {
        // Only id identifies the row, and the other fields are ignored. An id with no matching row
        // deletes nothing.
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insert(Position... positions) {
    // setTransactionSuccessful() runs only if every row was written, and endTransaction() runs on
    // every path, including when a row fails.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPosition.insert(positions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Position... positions) {
    __db.beginTransaction();
    try {
      // All positions are removed in one transaction, so if any delete fails none of them is
      // committed.
      __deletionAdapterOfPosition.handleMultiple(positions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Position> getAll() {
    final String _sql = "select * from Position";
    // The query takes 0 arguments. The pooled statement must be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails fast if a column is missing, instead of reading the wrong
      // column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfGpsLng = _cursor.getColumnIndexOrThrow("gps_lng");
      final int _cursorIndexOfGpsLat = _cursor.getColumnIndexOrThrow("gps_lat");
      // Presized to the row count. An empty table yields an empty list, not null.
      final List<Position> _result = new ArrayList<Position>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Position _item;
        _item = new Position();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.province = _cursor.getString(_cursorIndexOfProvince);
        _item.city = _cursor.getString(_cursorIndexOfCity);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.longitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.latitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.gpsLng = _cursor.getString(_cursorIndexOfGpsLng);
        _item.gpsLat = _cursor.getString(_cursorIndexOfGpsLat);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every path, including when a read
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
