/*
 * Base for typed DAOs over the process-wide DatabaseManager. A subclass names its table through
 * getRowType() and supplies loadEvents(). Saving and counting pending rows go straight to the
 * manager with that table name, so every DAO shares one database.
 */
package com.dravevan.kaleidoscope.metrics;

import android.content.Context;

import java.util.List;

/**
 * Stores rows of one type in the table its RowType names; only rows not yet uploaded are counted
 * and loaded.
 */
public abstract class BaseDao<T extends Event> {
    protected DatabaseManager databaseManager;

    public BaseDao(Context context) {
        databaseManager = DatabaseManager.getInstance(context);
    }

    protected abstract DatabaseManager.RowType getRowType();

    public abstract List<T> loadEvents();

    public String getTableName() {
        return getRowType().tableName;
    }

    public void save(T row) {
        databaseManager.insert(getTableName(), row);
    }

    public int getCount() {
        return databaseManager.countPending(getTableName());
    }
}
