/*
 * Carries a position, a second position named son_postion, and a JSON string, all set together by
 * the constructor.
 */
package com.dratelix.rudez.npmarket.util.event;

public class EventInspect {
    public EventInspect(int postion, int son_postion, String json) {
        this.postion = postion;
        this.son_postion = son_postion;
        this.json = json;
    }

    public int postion;
    public int son_postion;
    public String json;


}
