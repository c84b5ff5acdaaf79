/*
 * Holds no state, so only its class distinguishes it.
 */
package com.sytador.monitor.utils.event;

/**
 * 维修工单列表
 */
public class EventRepairWork {

    public EventRepairWork() {
    }
}
