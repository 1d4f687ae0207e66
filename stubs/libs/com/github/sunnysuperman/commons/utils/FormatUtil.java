/*
 * Stand-in for the sunnysuperman commons utils (com.github.sunnysuperman.commons.utils), which no
 * registry serves: FormatUtil, only what the app's IM code calls.
 */
package com.github.sunnysuperman.commons.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FormatUtil {

    /** ISO 8601 with milliseconds and offset, in the device's zone, e.g. 2026-01-02T08:00:00.000+08:00. */
    public static String formatISO8601Date(Date date) {
        return formatISO8601Date(date, TimeZone.getDefault());
    }

    public static String formatISO8601Date(Date date, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        format.setTimeZone(zone);
        return format.format(date);
    }
}
