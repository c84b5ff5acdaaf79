/*
 * Event payload pairing a search keyword with a position index, both public and mutable.
 */
package com.sytador.monitor.utils.event;

/**
 * 搜索关键字
 */
public class EventSearchString {

    public String kewWord;
    public int postion;

    public EventSearchString(String kewWord, int postion) {
        this.postion = postion;
        this.kewWord = kewWord;
    }
}
