/*
 * Exposes one memberless Event, created at class load and shared by every getEmpty call.
 */
package com.samsung.base.common;

public abstract class EventConstants {
    private static final Event EMPTY = new Event() {
    };

    public static final Event getEmpty() {
        return EMPTY;
    }
}
