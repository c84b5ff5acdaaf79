package com.dratelix.rudez.npmarket.util.event;

public class EventChooseArea {
    public int position;
    public String id;
    public String name;

    /**
     * position tells which screen asked for the area; id and name are the chosen area.
     */
    public EventChooseArea(int position, String id, String name) {
        this.position = position;
        this.id = id;
        this.name = name;
    }
}
