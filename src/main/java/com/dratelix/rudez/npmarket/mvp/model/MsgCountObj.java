/*
 * Holds unread or unhandled counts as boxed Integers, so a missing value reads as null rather than
 * 0.
 */
package com.dratelix.rudez.npmarket.mvp.model;

public class MsgCountObj {

    public Integer unDealTodoCount;
    public Integer warningCount;
    public Integer unReadNoticeCount;
}
