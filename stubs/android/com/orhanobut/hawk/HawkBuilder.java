/** Stand-in for Hawk 1.x's HawkBuilder (com.orhanobut.hawk): picks storage and log level; build() makes Hawk usable. */
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {
    /** Accepted for the callers; this stand-in does not encrypt. */
    public enum EncryptionMethod {
        MEDIUM
    }

    private final Context context;
    private SqliteStorage storage;
    private LogLevel logLevel;

    HawkBuilder(Context context) {
        this.context = context;
    }

    public static SqliteStorage newSqliteStorage(Context context) {
        return new SqliteStorage(context);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setStorage(SqliteStorage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    /** Without setStorage the SQLite storage is used. */
    public void build() {
        // Hawk itself defaults to SharedPreferences storage; this stub defaults to SQLite.
        Hawk.build(storage != null ? storage : new SqliteStorage(context), logLevel == LogLevel.FULL);
    }
}
