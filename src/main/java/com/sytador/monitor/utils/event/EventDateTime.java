/*
 * Event payload carrying only a start time string and an end time string.
 */
package com.sytador.monitor.utils.event;

public class EventDateTime {
    public String startTime,endTime;

    public EventDateTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
