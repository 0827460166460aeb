/*
 * Declares the three operations on stored positions (insert, read all, delete) that
 * PositionDaoImpl runs against the Position table.
 */
package com.selnelio.xposed.ding.dao;

import com.selnelio.xposed.ding.model.Position;

import java.util.List;

public abstract class PositionDao {

    public abstract void insert(Position... positions);

    public abstract List<Position> getAll();

    public abstract void delete(Position... positions);

}
