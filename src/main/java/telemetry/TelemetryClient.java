/*
 * Sends telemetry requests to a remote service. The static telemetryApi ties the name
 * "ClientTelemetry.API", a TelemetryClientFactory and a key together. b wraps a
 * SendTelemetryCallback for the request in a TaskApiCall and returns the task that e produces from
 * it.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import K2.k_2;

import s2.f_2;

import v2.s_2;
import v2.u_2;
import v2.v_2;

public final class TelemetryClient extends f_2 implements u_2 {
    private static final s2.a_2.g_2 clientKey = new s2.a_2.g_2();
    private static final s2.a_2.a_3 clientFactory = new TelemetryClientFactory();
    public static final int DEFAULT_FLAGS = 0;
    private static final s2.a_2 telemetryApi = new s2.a_2("ClientTelemetry.API", clientFactory, clientKey);

    public TelemetryClient(Context context, v_2 apiOptions) {
        super(context, telemetryApi, apiOptions, f_2.a_2.c);
    }


    @Override
    public final k_2 b(s_2 request) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        // Declares the G2.d_2.a features as required by the call, with automatic resolution of
        // missing features switched off.
        builder.setFeatures(G2.d_2.a);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new SendTelemetryCallback(request));
        return e(builder.build());
    }
}
