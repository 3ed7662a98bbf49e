/*
 * Sends each message to android.util.Log under one tag. Several names per level do the same thing:
 * log, d and debug at debug; i and info; w and warn; error and logException at error.
 * String.valueOf turns a null message into the text "null".
 */
package com.talvefen.sdk.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger {

    /**
     * One tag for every message, so a logcat filter on it catches all of them.
     */
    private static final String TAG = "Talvefen";

    public static boolean isEnabled() {
        // Always returns true; nothing here turns logging off.
        return true;
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(Throwable error) {
        // The message is empty, so the throwable's stack trace carries the detail.
        Log.e(TAG, "", error);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, "", error);
    }

    public static String getStackTraceString(Throwable error) {
        return Log.getStackTraceString(error);
    }
}
