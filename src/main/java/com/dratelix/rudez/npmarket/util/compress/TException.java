/*
 * Wraps a TExceptionType as a checked exception, keeping the type's string value as both the
 * exception message and the detail message.
 */
package com.dratelix.rudez.npmarket.util.compress;

public class TException extends Exception{
    String detailMessage;
    public TException(TExceptionType exceptionType){
        super(exceptionType.getStringValue());
        this.detailMessage=exceptionType.getStringValue();
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
