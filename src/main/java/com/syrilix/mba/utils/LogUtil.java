/*
 * Log wrapper. Each method writes through android.util.Log only while isDebug is true, and the
 * forms without a tag use "mba".
 */
package com.syrilix.mba.utils;

import android.util.Log;

/**
 * 日志工具类，isDebug为false时不输出
 */
public class LogUtil {
    private static final String TAG = "mba";
    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(Throwable t) {
        e(TAG, t);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        // Logs the throwable's toString as the message and passes the throwable itself so the
        // stack trace is printed.
        if (isDebug) Log.e(tag, t.toString(), t);
    }
}
