/*
 * Event payload carrying a single file URL string.
 */
package com.sytador.monitor.utils.event;

public class EventSign {
    public String fileUrl;

    public EventSign(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
