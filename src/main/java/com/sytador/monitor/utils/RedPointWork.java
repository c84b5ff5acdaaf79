/*
 * Keeps two badge counters in one lazily created shared instance.
 */
package com.sytador.monitor.utils;

public class RedPointWork {

    public int[] redNum = {0, 0};//0只巡检  1设备设施

    static RedPointWork redPoint;

    /**
     * Decrements by one but stops at zero, so {2,0} with type 0 becomes {1,0}. A type outside 0..1
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setRedNum(int type) {
        if (redNum[type] != 0) {
            redNum[type] = redNum[type] - 1;
        }

    }

    public void setRedNumValue(int type, int value) {
        redNum[type] = value;

    }

    public void setRedNumValue(int type, int value, int value2) {
        redNum[0] = value;
        redNum[1] = value2;

    }

    public static RedPointWork getRedPoint() {
        if (redPoint == null) {
            redPoint = new RedPointWork();
        }
        return redPoint;
    }
}
