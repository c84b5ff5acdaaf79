/*
 * Holds an int Id and a Name with getters and setters; Id stays 0 when it is never set.
 */
package com.sytador.monitor.dto.res;

/**
 * 可签到班次 (/Departure/GetSignWorkList)
 */
public class Schedule {
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

}
