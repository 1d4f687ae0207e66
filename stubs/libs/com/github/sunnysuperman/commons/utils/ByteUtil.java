/*
 * Stand-in for the sunnysuperman commons utils (com.github.sunnysuperman.commons.utils), which no
 * registry serves: ByteUtil, only what the app's IM code calls.
 */
package com.github.sunnysuperman.commons.utils;

import java.nio.charset.StandardCharsets;

public class ByteUtil {

    /** The UTF-8 text of the bytes; null for null. */
    public static String bytes2string(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
