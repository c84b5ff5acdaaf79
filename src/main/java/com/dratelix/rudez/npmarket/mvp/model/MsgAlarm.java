/*
 * Wraps an alarm message whose extra field holds a raw JSON string, as in the sample.
 */
package com.dratelix.rudez.npmarket.mvp.model;

public class MsgAlarm {

    /**
     * extra : {"description":"公告通知","businessId":1}
     */

    public String extra;

    public MsgAlarm(String msg){
        extra = msg;
    }
}
