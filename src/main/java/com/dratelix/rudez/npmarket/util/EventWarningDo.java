/*
 * Carries one content string, set by the constructor.
 */
package com.dratelix.rudez.npmarket.util;

public class EventWarningDo {
    public String content;
    public EventWarningDo(String content) {
        this.content = content;
    }
}
