/*
 * Same envelope as AutoResult, except that data is typed by T.
 */
package com.dratelix.rudez.npmarket.http;

public class AutoResultNew<T> {
    public int code;
    public String msg;
    public T data;
}
