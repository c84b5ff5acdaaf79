/*
 * Holds no state; only its type distinguishes it.
 */
package com.sytador.monitor.utils.event;

public class EventWork {

    public EventWork() {
    }
}
