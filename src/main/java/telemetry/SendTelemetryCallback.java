/*
 * Given a connected TelemetryServiceClient and a completion source, sends the stored request
 * through the client's ITelemetryService and then completes the source with null.
 */
package telemetry;

import K2.l_2;

import t2.i_2;

import v2.s_2;

public final class SendTelemetryCallback implements i_2 {
    public final s_2 request;

    public SendTelemetryCallback(s_2 request) {
        this.request = request;
    }

    @Override
    public final void accept(Object connection, Object source) {
        v2.c_2 client = (TelemetryServiceClient) connection;
        l_2 completionSource = (l_2) source;
        ((ITelemetryService) client.A()).send(request);
        // Completion runs only after send returns, so an exception from send skips it.
        completionSource.c(null);
    }
}
