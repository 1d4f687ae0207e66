package com.selmenix.education.preference_config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. init() must run first (App does it).
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "education_config";
    private static SharedPreferences mPreferences;

    public static void init(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void commitString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }
}
