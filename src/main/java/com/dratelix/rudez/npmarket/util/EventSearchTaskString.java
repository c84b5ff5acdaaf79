/*
 * Carries a kewWord string and a position, both set by the constructor.
 */
package com.dratelix.rudez.npmarket.util;

public class EventSearchTaskString {
    public String kewWord;
    public int postion;

    public EventSearchTaskString(String kewWord,int postion) {
        this.postion = postion;
        this.kewWord = kewWord;
    }
}
