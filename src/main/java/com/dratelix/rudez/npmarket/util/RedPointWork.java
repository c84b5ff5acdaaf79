/*
 * Lazily created shared pair of counters; setRedNum lowers index 0 or 1 by one, never below zero.
 */
package com.dratelix.rudez.npmarket.util;

public class RedPointWork {

    public int[] redNum = {0,0};
    static RedPointWork redPoint;
    public void setRedNum(int pos){
        if (redNum[pos] != 0)
            redNum[pos] -= 1 ;
    }


    public static RedPointWork getRedPoint(){
        if (redPoint == null){
            redPoint = new RedPointWork();
        }

        return redPoint;
    }
}
