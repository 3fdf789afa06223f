/*
 * Memberless type; any class implementing it can be passed as an event.
 */
package com.samsung.base.common;

public interface Event {
}
