/*
 * Holds a keyword, a position index and start and end times, the same fields as EventSearchRepair
 * in a separate class.
 */
package com.sytador.monitor.utils.event;

/**
 * 搜索关键字
 */
public class EventSearchXJString {

    public String kewWord, startTime, endTime;
    public int postion;

    public EventSearchXJString(String kewWord, int postion, String startTime, String endTime) {
        this.postion = postion;
        this.kewWord = kewWord;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
