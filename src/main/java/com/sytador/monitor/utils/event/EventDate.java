/*
 * Event payload carrying a position index together with a start time string and an end time
 * string.
 */
package com.sytador.monitor.utils.event;

public class EventDate {
    public String startTime,endTime;
    public int postion;

    public EventDate(int postion,String startTime, String endTime) {
        this.postion=postion;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
