/*
 * Holds one alarm message string, set through the constructor and left public.
 */
package com.sytador.monitor.utils.signalr;

public  class AlarmReal {
    public AlarmReal(String message) {
        this.message = message;
    }
    public String message;
}
