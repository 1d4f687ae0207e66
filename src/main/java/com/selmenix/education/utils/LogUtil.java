/*
 * Writes debug log lines under a shared tag or a given one, in debug builds only.
 */
package com.selmenix.education.utils;

import android.util.Log;

import com.selmenix.education.BuildConfig;

/**
 * Debug logging, silent unless BuildConfig.DEBUG.
 */
public class LogUtil {

    private static final String TAG = "education";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // BuildConfig.DEBUG is a compile-time constant, so release builds skip the call; callers
        // still build the message string.
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
