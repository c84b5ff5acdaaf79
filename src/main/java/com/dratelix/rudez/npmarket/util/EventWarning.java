/*
 * Carries one count; the constructor always replaces the field's zero default.
 */
package com.dratelix.rudez.npmarket.util;

public class EventWarning {
    public int count = 0;
    public EventWarning(int count) {
        this.count = count;
    }
}
