/*
 * Checked exception holding only a message, passed through to Exception.
 */
package com.dratelix.rudez.npmarket.commonmodel.http.ex;

public class ApiException extends Exception {
    public ApiException(String msg) {
        super(msg);
    }
}
