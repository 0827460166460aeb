/*
 * Declares the Room database behind PositionDao and opens it from the file position.db; each
 * open() call builds a new instance.
 */
package com.selnelio.xposed.ding.dao;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public abstract class AppDatabase extends RoomDatabase {

    public abstract PositionDao positionDao();

    /**
     * Opens the positions database; the caller closes it when done.
     */
    public static AppDatabase open(Context context) {
        // allowMainThreadQueries lets DAO calls run on the UI thread without Room rejecting them.
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "position.db")
                .allowMainThreadQueries()
                .build();
    }

}
