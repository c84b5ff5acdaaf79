/*
 * Same keyword and position fields as EventSearchString, but a distinct class.
 */
package com.sytador.monitor.utils.event;

/**
 * 工作汇总
 */
public class EventSearchWorkString {

    public String kewWord;
    public int postion;

    public EventSearchWorkString(String kewWord, int postion) {
        this.postion = postion;
        this.kewWord = kewWord;
    }
}
