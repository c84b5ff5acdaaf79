/*
 * Carries a department id and name together, both set by the constructor.
 */
package com.dratelix.rudez.npmarket.util;

public class DepartmentEvent {
    public String depId;
    public String depName;
    public DepartmentEvent(String depId,String depName) {
        this.depId = depId;
        this.depName = depName;
    }
}
