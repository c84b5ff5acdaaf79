/*
 * Adds debug and error logging, under the fixed tag "npmarket" or a caller's tag, to the monitor
 * module's LogUtil.
 */
package com.dratelix.rudez.npmarket.util;

import android.util.Log;

/**
 * 日志; i(String) comes from the monitor module's LogUtil.
 */
public class LogUtil extends com.sytador.monitor.utils.LogUtil {
    static final String TAG = "npmarket";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
