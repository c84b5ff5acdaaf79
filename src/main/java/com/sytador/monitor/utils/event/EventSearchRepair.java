/*
 * Search event carrying a keyword, a position index and a time range. The constructor takes the
 * keyword before the position.
 */
package com.sytador.monitor.utils.event;

public class EventSearchRepair {

    public String kewWord,startTime,endTime;
    public int postion;

    public EventSearchRepair(String kewWord, int postion,String startTime, String endTime) {
        this.postion = postion;
        this.kewWord = kewWord;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
