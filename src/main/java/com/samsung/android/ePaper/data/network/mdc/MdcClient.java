/*
 * Declares the client calls over an MDC socket: set a listener, send a command and request status,
 * the last two taking a timeout and a Continuation.
 */
package com.samsung.android.ePaper.data.network.mdc;

import com.pelbeVan.socket.mdc.MDCCommand;

import kotlin.coroutines.Continuation;

public interface MdcClient {
    void setListener(MDCSocketClientImpl client);
    Object sendCommand(MDCSocketClientImpl client, MDCCommand command, int timeout, Continuation continuation);
    Object requestStatus(MDCSocketClientImpl client, boolean enabled, int timeout, Continuation continuation);
}
