/*
 * Carries one Boolean flag named isView, which may be null.
 */
package com.dratelix.rudez.npmarket.util.event;

public class EventHisString {
    public EventHisString(Boolean isView) {
        this.isView = isView;
    }

    public Boolean isView;

}
