/*
 * Keeps string values in a private preferences file named after the app's package.
 */
package com.welvifen.mods.mcpemaps.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's SharedPreferences.
 */
public class SharedPrefsUtils {

    private final SharedPreferences preferences;

    private SharedPrefsUtils(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but every wrapper reads and writes that same file.
     */
    public static SharedPrefsUtils getInstance(Context context) {
        return new SharedPrefsUtils(context);
    }

    /**
     * "" for a key that holds nothing.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background, so
        // a getString right after this call already sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
