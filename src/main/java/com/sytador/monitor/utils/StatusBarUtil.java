package com.sytador.monitor.utils;

import android.content.Context;

/**
 * 状态栏高度
 */
public class StatusBarUtil {
    /** The standard status bar height, 24dp, in px. */
    public static int getStatusBarHeight(Context context) {
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
