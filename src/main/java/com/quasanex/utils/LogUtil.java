/*
 * Sends debug messages to Logcat only when BaseApp.DEBUG is true; otherwise the call does nothing.
 */
package com.quasanex.utils;

import android.util.Log;

import com.quasanex.base.BaseApp;

/**
 * 只在 DEBUG 版本打印日志
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        if (BaseApp.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
