/*
 * Stand-in for the sunnysuperman commons utils (com.github.sunnysuperman.commons.utils), which no
 * registry serves: DateUtil, only what the app's IM code calls.
 */
package com.github.sunnysuperman.commons.utils;

import java.util.TimeZone;

public class DateUtil {

    /** The fixed zone that many hours east of UTC (west for a negative number). */
    public static TimeZone getTimezone(int hours) {
        return TimeZone.getTimeZone(String.format("GMT%+03d:00", hours));
    }
}
