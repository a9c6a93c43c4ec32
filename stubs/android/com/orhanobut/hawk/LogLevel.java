/** Stand-in for Hawk 1.x's LogLevel (com.orhanobut.hawk): FULL logs each put and remove (keys only). */
package com.orhanobut.hawk;

public enum LogLevel {
    FULL
}
