/*
 * Carries an alarmId and a type, both as strings.
 */
package com.dratelix.rudez.npmarket.util.event;

public class EventWarningFinish {
    public String alarmId;
    public String type;

    public EventWarningFinish(String alarmId, String type) {
        this.alarmId = alarmId;
        this.type = type;
    }
}
