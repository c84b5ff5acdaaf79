/*
 * Checked exception type carrying just a message, separate from ApiException.
 */
package com.dratelix.rudez.npmarket.commonmodel.http.ex;

public class AuthException extends Exception {
    public AuthException(String msg) {
        super(msg);
    }
}
