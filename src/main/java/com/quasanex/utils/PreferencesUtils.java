/*
 * Reads and writes String and boolean values in one private SharedPreferences file shared by all
 * callers. Each put uses commit, which writes to disk before returning and reports success as a
 * boolean.
 */
package com.quasanex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的键值（username, loginID, isLogin, schoolSelect, schoolSelectName, cateList）
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "quasanex";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // An absent key gives null, not an empty string.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return get(context).getString(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        return get(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return get(context).edit().putBoolean(key, value).commit();
    }
}
