/*
 * Owns the process's SQLite database through a lazily created singleton, and onCreate builds one
 * table per RowType with the same five columns. Events go in through insert, come back as pending
 * rows through query and are counted by countPending. markUploaded sets their flag by id, so later
 * queries and counts skip them. The uploaded column defaults to 0, so every freshly inserted row
 * starts out pending.
 */
package com.dravevan.kaleidoscope.metrics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The library's SQLite store. Each row keeps an event's id, name, properties and time, and an
 * uploaded flag that is set once the server has taken it.
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "kaleidoscope.db";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseManager instance;

    public enum RowType {
        EVENTS("events");

        final String tableName;

        RowType(String tableName) {
            this.tableName = tableName;
        }
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from pinning whichever activity
            // or service asked first.
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (RowType type : RowType.values()) {
            // These column names must match the keys that insert, query, countPending and
            // markUploaded use.
            db.execSQL("CREATE TABLE " + type.tableName + " (id TEXT, name TEXT, properties TEXT,"
                + " time INTEGER, uploaded INTEGER NOT NULL DEFAULT 0)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    void insert(String table, Event event) {
        ContentValues values = new ContentValues();
        values.put("id", event.getId());
        values.put("name", event.getName());
        // Properties are stored as JSON text; Event's three-argument constructor parses it back.
        values.put("properties", event.getProperties().toString());
        values.put("time", event.getTime());
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * Pending rows, oldest first: column 0 the name, 1 the properties JSON, 2 the time.
     */
    public Cursor query(String table) {
        return getReadableDatabase().query(table, new String[]{"name", "properties", "time"},
            "uploaded = ?", new String[]{"0"}, null, null, "time");
    }

    int countPending(String table) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table, "uploaded = ?", new String[]{"0"});
    }

    public void markUploaded(String id) {
        ContentValues values = new ContentValues();
        values.put("uploaded", 1);
        // Always updates the events table, matching the id column that insert fills from the
        // event's unique_id property; every row sharing that id is marked.
        getWritableDatabase().update(RowType.EVENTS.tableName, values, "id = ?", new String[]{id});
    }
}
