/**
 * Stand-in for Hawk 1.x (com.orhanobut.hawk): typed key-value store kept in SQLite across restarts.
 * Each value is stored as its class name plus Gson JSON text, so it comes back with its type.
 * Encryption is left out: values are stored as plain JSON whatever EncryptionMethod is set.
 */
package com.orhanobut.hawk;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

public final class Hawk {
    private static final Gson GSON = new Gson();
    private static SqliteStorage storage;
    private static boolean logging;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    /** A new init (app restart) closes the storage it replaces. */
    static void build(SqliteStorage sqliteStorage, boolean log) {
        if (storage != null && storage != sqliteStorage) {
            storage.close();
        }
        storage = sqliteStorage;
        logging = log;
    }

    /** A null value removes the key. */
    public static void put(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        storage.put(key, value.getClass().getName(), GSON.toJson(value));
        if (logging) {
            Log.d("Hawk", "put " + key);
        }
    }

    /** The stored value, or null when the key is missing. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        String[] row = storage.get(key);
        if (row == null) {
            return null;
        }
        try {
            return (T) GSON.fromJson(row[1], Class.forName(row[0]));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }

    public static void remove(String key) {
        storage.remove(key);
        if (logging) {
            Log.d("Hawk", "remove " + key);
        }
    }

    public static boolean contains(String key) {
        return storage.get(key) != null;
    }
}
