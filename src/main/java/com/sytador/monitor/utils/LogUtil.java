/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.sytador.monitor.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    static final String TAG = "monitor";

    public static void i(String msg) {
        // A null message is logged as the text "null".
        Log.i(TAG, String.valueOf(msg));
    }
}
