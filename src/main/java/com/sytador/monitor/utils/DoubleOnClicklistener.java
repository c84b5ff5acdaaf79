/*
 * Reports whether a call comes within 1000 ms of the previous one. Every call resets the timer,
 * and the static state is shared app-wide, e.g. calls at 0, 800 and 2000 ms give false, true,
 * false.
 */
package com.sytador.monitor.utils;

/**
 * 避免多次点击
 */
public abstract class DoubleOnClicklistener {
    private static final int SPACE_TIME = 1000; // 双击的间隔时间
    private static long lastClickTime;

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick = false;
        } else {
            isClick = true;
        }
        lastClickTime = currentTime;
        return isClick;
    }
}
