/*
 * Callback type whose single method receives each Event passed to it.
 */
package com.samsung.base.common;

public interface EventListener {
    void onEvent(Event event);
}
