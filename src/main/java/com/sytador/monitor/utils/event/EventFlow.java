/*
 * Has no fields, so an instance conveys nothing beyond its type.
 */
package com.sytador.monitor.utils.event;

public class EventFlow {

    public EventFlow() {
    }
}
