/*
 * Holds shared static values: an a_2 built from a_3.NORMAL and "OK", returned by a; a logger for
 * io.ktor.websocket.WebSocket, returned by b; and two O instances named for the incoming and
 * outgoing processors.
 */
package io.ktor.websocket;

import kotlinx.coroutines.O;
import logging.Logger;
import logs.LoggerFactory;

public abstract class f_2 {
    /**
     * Normal close reason.
     */
    public static final a_2 a() {
        return d;
    }

    public static final Logger b() {
        return a;
    }

    private static final a_2 d = new a_2(a_2.a_3.NORMAL, "OK");
    private static final Logger a = LoggerFactory.create("io.ktor.websocket.WebSocket");
    private static final O b = new O("ws-incoming-processor");
    private static final O c = new O("ws-outgoing-processor");
}
