/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.sytador.monitor.utils.signalr;

public class ProcessAlarm {
}
