/*
 * Declares a channel that is opened, used to send MDCCommand objects and closed, with open and
 * sendData following the Kotlin suspending-call form that takes a Continuation. Nested static
 * helpers replace arguments chosen by a bit mask with defaults, then call the channel.
 */
package net.renvanix;

import com.pelbeVan.socket.mdc.MDCCommand;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.X0_2;

public interface DeviceChannel {
    String getSessionId();
    X0_2 getStateFlow();
    Object open(boolean skipHandshake, int retryAttempts, Continuation continuation);
    Object sendData(MDCCommand command, int timeout, Continuation continuation);
    void close();
    void setToken(String token);
    ConnectionState getConfig();
    
    // Static helpers that fill in the default arguments flagged in the mask
    abstract class DeviceChannelDefaults {
        public static Object openWithDefaults(DeviceChannel channel, boolean skipHandshake, int retryAttempts,
                Continuation continuation, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: open");
            }
            // Only bit 2 of the mask is read: when set, retryAttempts becomes 2, so mask 2 with 5
            // attempts calls open(skip, 2, c); skipHandshake always passes through as given.
            return channel.open(skipHandshake, (defaultsMask & 2) != 0 ? 2 : retryAttempts, continuation);
        }

        public static Object sendDataWithDefaults(DeviceChannel channel, MDCCommand command, int timeout,
                Continuation continuation, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendData");
            }
            // Bit 2 replaces the given timeout with 10000; with mask 0 a timeout of 3000 is sent
            // unchanged.
            return channel.sendData(command, (defaultsMask & 2) != 0 ? 10000 : timeout, continuation);
        }
    }
}
