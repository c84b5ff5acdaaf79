/*
 * Holds a to-do push message whose extra field is a raw JSON string that still needs parsing.
 */
package com.dratelix.rudez.npmarket.mvp.model;

public class MsgToDo {

    /**
     * extra : {"messageType":"todoEvent","url":"zlzp","businessId":"00000000-0000-0000-00000000222","todoId":23}
     */

    public String extra;
}
