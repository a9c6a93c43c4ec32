/** Stand-in for Logger 1.x's Settings (com.orhanobut.logger): how many calling methods and whether the thread is shown. */
package com.orhanobut.logger;

public final class Settings {
    int methodCount = 2;
    boolean showThreadInfo = true;

    public Settings setMethodCount(int methodCount) {
        this.methodCount = methodCount;
        return this;
    }

    public Settings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    /** Only FULL exists here, so every message is logged. */
    public Settings setLogLevel(LogLevel logLevel) {
        return this;
    }
}
