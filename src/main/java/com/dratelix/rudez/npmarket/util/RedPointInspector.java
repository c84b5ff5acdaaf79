/*
 * Lazily created shared holder of two counters; setRedNum lowers the one at pos, 0 or 1, by one,
 * never below zero.
 */
package com.dratelix.rudez.npmarket.util;

public class RedPointInspector {

    public int[] redNum = {0,0};
    static RedPointInspector redPoint;
    public void setRedNum(int pos){
        if (redNum[pos] != 0)
            redNum[pos] -= 1 ;
    }


    public static RedPointInspector getRedPoint(){
        if (redPoint == null){
            redPoint = new RedPointInspector();
        }

        return redPoint;
    }
}
