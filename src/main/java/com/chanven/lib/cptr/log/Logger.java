/*
 * Wraps android.util.Log so that each call is dropped when the static level is above that method's
 * threshold; with the level at its default 0, every call passes its check.
 */
package com.chanven.lib.cptr.log;

import android.util.Log;

/**
 * Debug logging helper that drops messages below the configured level.
 */
public class Logger {

    // 0 verbose, 1 debug, 2 info, 4 error
    private static int level;

    public static void verbose(String tag, String msg, Object... args) {
        if (level > 0) {
            return;
        }

        // Formatting happens only when arguments are given, so a message containing % with no
        // arguments is logged unchanged.
        if (args.length > 0) {
            msg = String.format(msg, args);
        }

        Log.v(tag, msg);
    }
    
    public static void info(String tag, String msg) {
        if (level > 2) {
            return;
        }

        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        // Thresholds differ per method: debug stops above 1, info above 2 and error above 4; at
        // level 2, for example, verbose and debug are dropped while info and error still log.
        if (level > 1) {
            return;
        }

        Log.d(tag, msg);
    }

    public static void info(String tag, String msg, Object... args) {
        if (level > 2) {
            return;
        }

        if (args.length > 0) {
            msg = String.format(msg, args);
        }

        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg, Object... args) {
        if (level > 1) {
            return;
        }

        if (args.length > 0) {
            msg = String.format(msg, args);
        }

        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (level > 4) {
            return;
        }
        Log.e(tag, msg);
    }

}
