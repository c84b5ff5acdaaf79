package com.dratelix.rudez.npmarket.util.event;

public class EventToDo {
    public String todoId;
    public String type;

    /**
     * Both values are strings; the id comes first, then the type.
     */
    public EventToDo(String todoId, String type) {
        this.todoId = todoId;
        this.type = type;
    }
}
