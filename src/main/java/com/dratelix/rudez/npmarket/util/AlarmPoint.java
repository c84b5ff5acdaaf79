/*
 * Keeps two counters in one shared instance that getRedPoint creates on its first call; callers
 * read a slot by index and lower it by one.
 */
package com.dratelix.rudez.npmarket.util;

public class AlarmPoint {

    static AlarmPoint redPoint;
    public int[] redNum = {0, 0};

    public int getRedNum(int postion) {
        return redNum[postion];
    }
    public void setRedNum(int postion) {
        // A slot already at zero is left as it is, so repeated calls stop at zero; any index other
        // than 0 or 1 throws.
        if (redNum[postion] != 0) {
            redNum[postion] = redNum[postion] - 1;
        }
    }

    public static AlarmPoint getRedPoint() {
        if (redPoint == null) {
            redPoint = new AlarmPoint();
        }
        return redPoint;
    }
}
