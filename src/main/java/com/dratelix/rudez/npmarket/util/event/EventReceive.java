/*
 * Carries one int type code, set by the constructor.
 */
package com.dratelix.rudez.npmarket.util.event;

public class EventReceive {
    public int type;

    public EventReceive(int type) {
        this.type = type;
    }
}
