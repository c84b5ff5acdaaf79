/*
 * Has no fields; an instance carries nothing beyond its own type.
 */
package com.sytador.monitor.utils.event;

/**
 * 派单信息
 */
public class EventPollingMsg {

    public EventPollingMsg() {
    }
}
