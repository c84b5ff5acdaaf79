/*
 * Carries a single department id, set by the constructor.
 */
package com.dratelix.rudez.npmarket.util;

public class DepartmentWebEvent {
    public String depId;
    public DepartmentWebEvent(String depId) {
        this.depId = depId;
    }
}
