/*
 * Has no fields, so only its type tells receivers anything.
 */
package com.sytador.monitor.utils.event;

public class EventMsg {

    public EventMsg() {
    }
}
