/*
 * Passes each error message and its tag straight to Android's Log.e.
 */
package com.evrinex.mobilize.util;

import android.util.Log;

/**
 * Error logging for the app's classes.
 */
public class LogUtil {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
