/*
 * Holds one time window as start and end strings, plus a nullable isTab flag and a postion index,
 * all set through the constructor into public fields.
 */
package com.dratelix.rudez.npmarket.util.price;

public class EventMarketPriceToday {

    public String startTime;
    public String endTime;
    public Boolean isTab=null;
    public  int postion;
    public EventMarketPriceToday(Boolean isTab, int postion,String startTime,String endTime) {
        this.isTab=isTab;
        this.postion = postion;
        this.startTime=startTime;
        this.endTime=endTime;
    }
}
