package com.sytador.monitor.dto.res;

/**
 * Element of RepairDetail (its fields are not read anywhere).
 */
public class RepairDevice {
}
