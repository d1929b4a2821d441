/*
 * Reads and writes the private preferences file "config" through the Application, so
 * BaseApplication.onCreate must have run first.
 */
package com.syrilix.mba.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrilix.mba.base.BaseApplication;

/**
 * SharedPreferences的简单封装
 */
public class SharedUtil {
    private static final String NAME = "config";

    private static SharedPreferences getSp() {
        return BaseApplication.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return getSp().getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return getSp().getInt(key, def);
    }

    public static String getString(String key, String def) {
        return getSp().getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }
}
