package com.dratelix.rudez.npmarket.util.event;

public class EventPollingChoose {
    public String id;
    public String name;
    public String referTypeCode;

    /**
     * Id, name and reference type code of the chosen object, stored as passed.
     */
    public EventPollingChoose(String id, String name, String referTypeCode) {
        this.id = id;
        this.name = name;
        this.referTypeCode = referTypeCode;
    }
}
