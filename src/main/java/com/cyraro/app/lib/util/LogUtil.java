/*
 * Logs to logcat, by default under the tag "CyraRo". Every method returns without logging while
 * the static debug flag is false, which is its starting value.
 */
package com.cyraro.app.lib.util;

import android.util.Log;

/**
 * Logcat wrapper under one tag. Nothing is printed until setDebug(true), which the application
 * calls at start.
 */
public class LogUtil {

    private static final String TAG = "CyraRo";
    private static boolean sDebug = false;

    /**
     * Switches all logging in this class on or off.
     */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void debug(String msg) {
        // String.valueOf turns a null message into "null", so the message passed to Log is never
        // null.
        if (sDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        // Both one-argument error methods log at error level under the default tag.
        e(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sDebug) Log.i(tag, String.valueOf(msg));
    }
}
