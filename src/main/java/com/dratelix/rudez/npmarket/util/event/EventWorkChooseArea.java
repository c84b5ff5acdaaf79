/*
 * Carries an area id and name as strings, both set by the constructor.
 */
package com.dratelix.rudez.npmarket.util.event;

public class EventWorkChooseArea {
    public String id;
    public String name;

    public EventWorkChooseArea(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
