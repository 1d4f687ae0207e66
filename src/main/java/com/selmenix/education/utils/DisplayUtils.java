package com.selmenix.education.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Keeps the screen's metrics from the application context.
 */
public class DisplayUtils {

    private static DisplayMetrics mMetrics;

    public static void init(Context context) {
        mMetrics = context.getResources().getDisplayMetrics();
    }
}
