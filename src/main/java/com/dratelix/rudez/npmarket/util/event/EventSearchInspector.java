/*
 * Carries a keyword and a position; note the constructor takes the keyword first.
 */
package com.dratelix.rudez.npmarket.util.event;

public class EventSearchInspector {
    public int postion;
    public String kewWord;

    public EventSearchInspector(String kewWord, int postion) {
        this.postion = postion;
        this.kewWord = kewWord;
    }
}
