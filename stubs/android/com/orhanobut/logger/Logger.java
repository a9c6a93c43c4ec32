/** Stand-in for Logger 1.x (com.orhanobut.logger): debug and pretty-printed JSON messages over android.util.Log. */
package com.orhanobut.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Logger {
    private static final Settings SETTINGS = new Settings();
    private static String tag = "PRETTYLOGGER";

    private Logger() {
    }

    public static Settings init(String tag) {
        Logger.tag = tag;
        return SETTINGS;
    }

    /** message is a format string only when args are given. */
    public static void d(String message, Object... args) {
        log(args.length == 0 ? message : String.format(message, args));
    }

    /** A JSON object or array is logged indented; any other text as is. */
    public static void json(String json) {
        String text = json;
        try {
            String trimmed = json.trim();
            text = trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (JSONException e) {
            // not JSON: logged as is
        }
        log(text);
    }

    /** Prefixes the thread name (unless hidden) and the calling methods, methodCount of them. */
    private static void log(String message) {
        StringBuilder out = new StringBuilder();
        if (SETTINGS.showThreadInfo) {
            out.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // trace[0] is log, trace[1] the Logger method; the callers follow.
        for (int i = 2; i < trace.length && i < 2 + SETTINGS.methodCount; i++) {
            out.append(trace[i]).append('\n');
        }
        // Logger itself draws a bordered box around each message; this stub logs plain lines.
        Log.d(tag, out.append(message).toString());
    }
}
