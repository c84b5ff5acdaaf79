/*
 * Turns a null string into an empty one; other values pass unchanged.
 */
package com.sytador.monitor.utils;

public class MapNotNull {
    public static String strNotNull(String val) {
        return val == null ? "" : val;
    }

}
