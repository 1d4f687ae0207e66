package com.selmenix.education;

/**
 * What the Android build generates: Maven has no build types, so this is the release form.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
