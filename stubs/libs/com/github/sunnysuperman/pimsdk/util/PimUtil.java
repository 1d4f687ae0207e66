/*
 * Stand-in for the PIM client SDK (com.github.sunnysuperman.pimsdk), which no registry serves:
 * PimUtil, only what the app's IM code calls.
 */
package com.github.sunnysuperman.pimsdk.util;

import java.nio.charset.StandardCharsets;

public class PimUtil {

    public static byte[] wrapBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String wrapString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** A number's int value, or a whole number's text parsed; otherwise the default. */
    public static int parseIntValue(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
