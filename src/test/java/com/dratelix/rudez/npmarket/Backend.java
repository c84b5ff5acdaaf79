/*
 * Starts one shared BackendServer over stubs/backend/data on first use and sets each host system
 * property to a path under its base URL.
 */
package com.dratelix.rudez.npmarket;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;

/** One backend stand-in for the whole test JVM; every host setting points at it. */
public final class Backend {
    private static BackendServer server;

    /** The server with its run-time answers and recorded requests dropped. */
    public static BackendServer fresh() {
        BackendServer s = get();
        s.reset();
        return s;
    }

    /**
     * synchronized so concurrent first calls start only one server; later calls return that same
     * instance.
     */
    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = new BackendServer(new File("stubs/backend/data")).start();
            } catch (IOException e) {
                // If start fails, the field stays null and the next call tries again.
                throw new IllegalStateException(e);
            }
            String b = server.baseUrl() + "/";
            String[][] hosts = {{"host.api", "api/"}, {"host.api_market", "api/"}, {"host.retrofit", "retrofit/"},
                    {"host.cache", "cache/"}, {"host.old", "old/"}, {"host.old_tj", "old/"},
                    {"host.monitor", "monitor/"}, {"host.monitor_tj", "monitor/"}, {"host.signalr", "signalr"},
                    {"host.monitor_gps", "monitor/html/h5/index.html?token="}, {"host.monitor_files", "images/"},
                    {"host.files", "files/"}, {"host.images", "images/"}, {"host.pic_market", "files/"},
                    {"host.pages", "pages/"}};
            // The properties are set once, right after the server starts; the signalr entry has no
            // trailing slash.
            for (String[] h : hosts) System.setProperty(h[0], b + h[1]);
        }
        return server;
    }
}
