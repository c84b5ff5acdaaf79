/*
 * Carries an id and a name as strings, both set by the constructor.
 */
package com.dratelix.rudez.npmarket.util.event;

public class EventPollingChooseArea {
    public String id;
    public String name;

    public EventPollingChooseArea(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
