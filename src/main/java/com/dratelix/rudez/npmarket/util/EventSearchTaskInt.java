/*
 * Carries two int values, collectList and unCollectList, set together by the constructor.
 */
package com.dratelix.rudez.npmarket.util;

public class EventSearchTaskInt {
    public int collectList;
    public int unCollectList;

    public EventSearchTaskInt(int collectList,int unCollectList) {
        this.collectList = collectList;
        this.unCollectList = unCollectList;
    }
}
