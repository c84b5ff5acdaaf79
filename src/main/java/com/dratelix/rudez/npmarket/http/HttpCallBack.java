/*
 * Receives the outcome of an HttpUtil request: a result string or an error text.
 */
package com.dratelix.rudez.npmarket.http;

public interface HttpCallBack {
    void onSuccess(String result);

    void onFailure(String error);
}
