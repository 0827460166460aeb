package com.selnelio.xposed.ding.dao;

import android.arch.b.b.c_2;
import android.arch.b.b.f;
import android.arch.b.b.i;
import android.database.Cursor;

import com.selnelio.xposed.ding.model.Position;

import java.util.ArrayList;
import java.util.List;

public class PositionDaoImpl extends PositionDao {
  private final f __db;

  private final c_2<Position> __insertionAdapterOfPosition;

  private final android.arch.b.b.b_2<Position> __deletionAdapterOfPosition;

  public PositionDaoImpl(f __db) {
    this.__db = __db;
    this.__insertionAdapterOfPosition = new c_2<Position>(__db) {
      @Override
      public String a() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new autoincrement id; a
        // nonzero id replaces the row with that id.
        return "INSERT OR REPLACE INTO `Position`(`id`,`province`,`city`,`name`,`longitude`,`latitude`,`gps_lng`,`gps_lat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void a(android.arch.b.a.f stmt, Position value) {
        // id is a primitive int, so it is never bound as NULL, unlike the text columns.
        stmt.a(1, value.id);
        // Null fields are bound as SQL NULL explicitly rather than as a string.
        if (value.province == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.province);
        }
        if (value.city == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.city);
        }
        if (value.name == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.name);
        }
        if (value.longitude == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.longitude);
        }
        if (value.latitude == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.latitude);
        }
        if (value.gpsLng == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.gpsLng);
        }
        if (value.gpsLat == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.gpsLat);
        }
      }
    };
    this.__deletionAdapterOfPosition = new android.arch.b.b.b_2<Position>(__db) {
      @Override
      public String a() {
        // Rows are matched on id alone; the other fields of the passed Position are ignored, and
        // an id with no row deletes nothing.
        return "DELETE FROM `Position` WHERE `id` = ?";
      }

      @Override
      public void a(android.arch.b.a.f stmt, Position value) {
        stmt.a(1, value.id);
      }
    };
  }

  @Override
  public void insert(Position... positions) {
    // h() runs only if every row was written, and g() runs on every path, including when a row
    // fails.
    __db.f();
    try {
      __insertionAdapterOfPosition.a(positions);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void delete(Position... persons) {
    __db.f();
    try {
      __deletionAdapterOfPosition.a(persons);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public List<Position> getAll() {
    final String _sql = "select * from Position";
    final i _statement = i.a(_sql, 0);
    // The cursor is closed and the statement released in finally, even if a column lookup throws.
    final Cursor _cursor = __db.a(_statement);
    try {
      // Each lookup throws if the column is missing, which the schema check on opening guards
      // against.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfGpsLng = _cursor.getColumnIndexOrThrow("gps_lng");
      final int _cursorIndexOfGpsLat = _cursor.getColumnIndexOrThrow("gps_lat");
      // An empty table yields an empty list, never null.
      final List<Position> _result = new ArrayList<Position>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Position _item;
        _item = new Position();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // A NULL text column comes back as a null String.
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
      _cursor.close();
      _statement.b();
    }
  }
}
