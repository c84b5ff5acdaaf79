/*
 * Response envelope with a status code, a message msg and an untyped data payload.
 */
package com.dratelix.rudez.npmarket.http;

public class AutoResult {
    public int code;
    public String msg;
    public Object data;
}
