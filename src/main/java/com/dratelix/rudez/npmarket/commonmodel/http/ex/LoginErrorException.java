/*
 * Checked exception that only stores the given message string.
 */
package com.dratelix.rudez.npmarket.commonmodel.http.ex;

public class LoginErrorException extends Exception{

    public LoginErrorException(String msg) {
        super(msg);
    }
}
