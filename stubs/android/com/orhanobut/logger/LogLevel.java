/** Stand-in for Logger 1.x's LogLevel (com.orhanobut.logger): FULL, log everything. */
package com.orhanobut.logger;

public enum LogLevel {
    FULL
}
