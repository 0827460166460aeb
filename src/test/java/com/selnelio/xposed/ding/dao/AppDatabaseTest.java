/*
 * Checks the Room-backed Position store. Insert with a zero id gets a generated key, and insert
 * with an existing id replaces that row, including columns set to null. Delete matches rows by key
 * and skips unknown keys. A database file written with a different schema identity fails on first
 * use with Room's integrity error.
 */
package com.selnelio.xposed.ding.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selnelio.xposed.ding.model.Position;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * Builds a Position with fixed province, city and coordinates. An id of 0 lets the database
     * assign one; any other id targets the row with that key.
     */
    static Position position(int id, String name) {
        Position position = new Position();
        position.id = id;
        position.province = "广东省";
        position.city = "深圳市";
        position.name = name;
        position.longitude = "113.94";
        position.latitude = "22.54";
        return position;
    }

    @Test
    public void insertReplacesListsAndDeletes() {
        AppDatabase database = AppDatabase.open(RuntimeEnvironment.getApplication());
        PositionDao dao = database.positionDao();
        dao.insert(position(0, "公司"), position(0, "家"));
        List<Position> all = dao.getAll();
        assertEquals(2, all.size());
        // The test expects getAll to return rows in insertion order, with the office first.
        Position office = all.get(0);
        assertNotEquals(0, office.id);
        assertEquals("公司", office.name);
        assertEquals("广东省", office.province);
        assertEquals("深圳市", office.city);
        assertEquals("113.94", office.longitude);
        assertEquals("22.54", office.latitude);
        assertNull(office.gpsLng);

        // Same id, new name, a null city and a gpsLat: the count stays 2 and each column is
        // overwritten. The null city is stored rather than kept from the old row.
        Position renamed = position(office.id, "新公司");
        renamed.city = null;
        renamed.gpsLat = "22.53";
        dao.insert(renamed);
        all = dao.getAll();
        assertEquals(2, all.size());
        assertEquals("新公司", all.get(0).name);
        assertNull(all.get(0).city);
        assertEquals("22.53", all.get(0).gpsLat);

        // Only the key matters for delete: the null names still remove the office, and 9999
        // matches nothing without causing a failure.
        dao.delete(position(office.id, null), position(9999, null));
        all = dao.getAll();
        assertEquals(1, all.size());
        assertEquals("家", all.get(0).name);
        database.close();
    }

    @Test
    public void openingRejectsADatabaseOfAnotherSchema() {
        Context context = RuntimeEnvironment.getApplication();
        // Writes position.db by hand before Room opens it. It holds a differently shaped table and
        // a room_master_table whose identity hash is a fixed string that cannot match Room's own.
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("position.db"), null);
        raw.execSQL("CREATE TABLE `Position` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        raw.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        raw.execSQL("INSERT INTO room_master_table VALUES(42, 'another-schema')");
        raw.setVersion(1);
        raw.close();
        AppDatabase database = AppDatabase.open(context);
        try {
            // Room opens the file on first use, so the mismatch surfaces on this first query as an
            // IllegalStateException.
            database.positionDao().getAll();
            throw new AssertionError("opened a database of another schema");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("Room cannot verify the data integrity"));
        }
    }
}
