/** Stand-in for Hawk 1.x's SQLite storage (com.orhanobut.hawk): table hawk(key, type, value) in hawk.db. */
package com.orhanobut.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteStorage extends SQLiteOpenHelper {

    SqliteStorage(Context context) {
        super(context, "hawk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hawk (key TEXT PRIMARY KEY, type TEXT NOT NULL, value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    void put(String key, String type, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("type", type);
        values.put("value", value);
        getWritableDatabase().insertWithOnConflict("hawk", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** {type, value}, or null when the key is missing. */
    String[] get(String key) {
        Cursor cursor = getReadableDatabase().query("hawk", new String[]{"type", "value"}, "key = ?", new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1)} : null;
        } finally {
            cursor.close();
        }
    }

    void remove(String key) {
        getWritableDatabase().delete("hawk", "key = ?", new String[]{key});
    }
}
