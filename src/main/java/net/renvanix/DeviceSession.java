/*
 * Declares the session contract: configure takes a list of addresses, connect returns a
 * DeviceChannel for a token, and the methods taking a Continuation are suspending calls keyed by
 * ConnectionInfo.
 */
package net.renvanix;

import java.util.List;

import app.device.ConnectionInfo;
import com.pelbeVan.socket.mdc.MDCCommand;
import kotlin.coroutines.Continuation;

public interface DeviceSession {
    void configure(List ipAddresses);
    DeviceChannel connect(String deviceToken);
    void disconnect();
    Object sendMessages(List devices, boolean skipConnectionValidation, Continuation continuation);
    Object sendRequest(ConnectionInfo session, MDCCommand command, Continuation continuation);
    Object awaitConnection(Continuation continuation);
    Object requestStatus(ConnectionInfo session, Continuation continuation);
    Object openChannel(DeviceChannel channel, Continuation continuation);
    Object processResponse(ConnectionInfo session, Continuation continuation);
}
