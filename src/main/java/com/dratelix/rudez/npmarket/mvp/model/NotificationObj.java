package com.dratelix.rudez.npmarket.mvp.model;

public class NotificationObj {

    /**
     * messageType : todoEvent
     * todoType : invite
     * url : zpfk
     */

    public String messageType;
    public String todoType;
    public String url;
    /**
     * businessId is not in the sample above and stays null until set.
     */
    public String businessId;
    public int todoId;

}
