/*
 * Event payload wrapping one message string, set in the constructor.
 */
package com.sytador.monitor.utils.event;

/**
 * 闹钟信息
 */
public class EventMsgString {

    public String message;

    public EventMsgString(String message) {
        this.message = message;
    }
}
