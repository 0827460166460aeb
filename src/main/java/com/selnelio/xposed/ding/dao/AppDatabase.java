package com.selnelio.xposed.ding.dao;

import android.arch.b.b.f;

/**
 * Room database whose only table, Position, is reached through positionDao().
 */
public abstract class AppDatabase extends f {

    public abstract PositionDao positionDao();

}
