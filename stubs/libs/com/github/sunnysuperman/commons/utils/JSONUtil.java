/*
 * Stand-in for the sunnysuperman commons utils (com.github.sunnysuperman.commons.utils), which no
 * registry serves: JSONUtil, only what the app's IM code calls, handed on to Gson.
 */
package com.github.sunnysuperman.commons.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Map;

public class JSONUtil {

    private static final Gson GSON = new Gson();

    public static String toJSONString(Object value) {
        return GSON.toJson(value);
    }

    /** The object's members (numbers as Double, objects as maps); null for text that is no JSON object. */
    public static Map parseJSONObject(String text) {
        try {
            return GSON.fromJson(text, Map.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
