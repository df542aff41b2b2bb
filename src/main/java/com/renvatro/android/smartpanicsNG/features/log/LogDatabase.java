/*
 * Keeps the event log in one SQLite table, reached through a single process-wide helper. insert
 * fills every column, turning null into "" so the NOT NULL columns accept it, and then trims old
 * rows by id. read fetches the newest rows by descending id and reverses them into oldest-first
 * order. Both methods are synchronized on the instance, so a trim and a read through this helper
 * never overlap.
 */
package com.renvatro.android.smartpanicsNG.features.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event log: one SQLite table of rows (day yyyyMMdd, hour HHmmss, action, name, code,
 * ack, json). Only the newest MAX_ROWS rows are kept.
 */
public class LogDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "log.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Rows kept at most; insert uses it as a distance between ids.
     */
    private static final int MAX_ROWS = 5000;

    static final String TABLE = "log";
    static final String COL_ID = "_id";
    static final String COL_DAY = "day";
    static final String COL_HOUR = "hour";
    static final String COL_ACTION = "action";
    static final String COL_NAME = "name";
    static final String COL_CODE = "code";
    static final String COL_ACK = "ack";
    static final String COL_JSON = "json";

    /**
     * Built once from the application context, so no Activity context is held for the life of the
     * process.
     */
    private static LogDatabase instance;

    /**
     * Synchronized so that two threads calling this at once cannot create two helpers.
     */
    public static synchronized LogDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new LogDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private LogDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COL_DAY + " TEXT NOT NULL, "
                + COL_HOUR + " TEXT NOT NULL, "
                + COL_ACTION + " TEXT NOT NULL, "
                + COL_NAME + " TEXT NOT NULL, "
                + COL_CODE + " TEXT NOT NULL, "
                + COL_ACK + " TEXT NOT NULL, "
                + COL_JSON + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds a row (null values are stored as "") and drops the oldest rows beyond MAX_ROWS.
     */
    public synchronized void insert(String day, String hour, String action, String name, String code, String ack, String json) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_DAY, nn(day));
        values.put(COL_HOUR, nn(hour));
        values.put(COL_ACTION, nn(action));
        values.put(COL_NAME, nn(name));
        values.put(COL_CODE, nn(code));
        values.put(COL_ACK, nn(ack));
        values.put(COL_JSON, nn(json));
        // db.insert returns -1 on failure, which is never above MAX_ROWS, so a failed insert trims
        // nothing.
        long id = db.insert(TABLE, null, values);
        // AUTOINCREMENT never reuses ids. With new id 5003, rows with id <= 3 are deleted, leaving
        // ids 4 to 5003, which is at most 5000 rows even if some were removed earlier.
        if (id > MAX_ROWS) {
            db.delete(TABLE, COL_ID + " <= ?", new String[]{String.valueOf(id - MAX_ROWS)});
        }
    }

    /**
     * The rows oldest first; limit < 0 reads all of them, otherwise only the newest limit rows.
     * Each row is {day, hour, action, name, code, ack, json}.
     */
    public synchronized List<String[]> read(int limit) {
        List<String[]> rows = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        String[] columns = {COL_DAY, COL_HOUR, COL_ACTION, COL_NAME, COL_CODE, COL_ACK, COL_JSON};
        // A null limit leaves out the LIMIT clause. A limit of 0 becomes "0" and reads no rows.
        String limitClause = limit < 0 ? null : String.valueOf(limit);
        // Ordering by descending id before LIMIT selects the newest rows. The try-with-resources
        // block closes the cursor even if reading fails.
        try (Cursor cursor = db.query(TABLE, columns, null, null, null, null, COL_ID + " DESC", limitClause)) {
            while (cursor.moveToNext()) {
                String[] row = new String[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Cursor index i matches columns[i], because the query asked for exactly this
                    // array.
                    row[i] = cursor.getString(i);
                }
                // Inserting at index 0 reverses the descending read: ids read as 10, 9, 8 end up
                // as 8, 9, 10.
                rows.add(0, row);
            }
        }
        return rows;
    }

    private static String nn(String value) {
        return value == null ? "" : value;
    }
}
