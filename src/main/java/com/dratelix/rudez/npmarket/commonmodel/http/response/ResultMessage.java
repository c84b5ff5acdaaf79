package com.dratelix.rudez.npmarket.commonmodel.http.response;

/**
 * Envelope of every answer: code 200 carries data, 403 means the sign-in has expired, any other
 * code carries the error text in msg.
 */
public class ResultMessage<T> {
    public int code;
    public String msg;
    public T data;
}
