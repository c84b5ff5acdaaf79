/*
 * Lazily created shared pair of counters; setRedNum decrements the one at pos, 0 or 1, but stops
 * at zero.
 */
package com.dratelix.rudez.npmarket.util;

public class RedPointPolling {
    public int[] redNum = {0,0};
    static RedPointPolling redPoint;
    public void setRedNum(int pos){
        if (redNum[pos] != 0)
            redNum[pos] -= 1 ;
    }


    public static RedPointPolling getRedPoint(){
        if (redPoint == null){
            redPoint = new RedPointPolling();
        }

        return redPoint;
    }
}
