/*
 * Static wrappers over android.util.Log at debug, error, info and verbose levels, each with a
 * default-tag form and a caller-tag form.
 */
package com.ls.library.log;

import android.util.Log;

/**
 * The library's logger: every message goes to logcat, under the given tag or under "LogUtil".
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        // String.valueOf makes a null message print as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Identical to log(tag, msg).
     */
    public static void logWithTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void print(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    /** Logs the arguments joined by spaces under the given tag. */
    public static void printArgs(String tag, Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            // A space goes before each argument only once something has been written: ("a", 1,
            // null) logs "a 1 null", and a leading "" also drops the following space.
            sb.append(sb.length() == 0 ? "" : " ").append(arg);
        }
        Log.v(tag, sb.toString());
    }
}
