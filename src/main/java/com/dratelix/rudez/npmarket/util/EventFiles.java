/*
 * Carries two index values and a json string, all set once by the constructor.
 */
package com.dratelix.rudez.npmarket.util;

public class EventFiles {
    public int postion_stand;
    public int postion;
    public String json;

    public EventFiles(int postion_stand,int postion,String json) {
        this.postion_stand = postion_stand;
        this.postion = postion;
        this.json = json;
    }
}
