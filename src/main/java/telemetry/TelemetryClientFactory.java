/*
 * Builds the connection object for the telemetry API. b forwards its arguments unchanged into a
 * new TelemetryServiceClient.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import t2.h_2;

import v2.v_2;

final class TelemetryClientFactory extends s2.a_2.a_3 {
    TelemetryClientFactory() {
    }

    @Override
    public final s2.a_2.f_2 b(Context context,
                              Looper looper,
                              v2.d_2 settings,
                              Object apiOptions,
                              t2.c_2 connectionCallbacks,
                              h_2 connectionFailedListener) {
        // The untyped api options are cast to v_2, so options of any other type fail here with
        // ClassCastException.
        return new TelemetryServiceClient(context,
                                          looper,
                                          settings,
                                          (v_2) apiOptions,
                                          connectionCallbacks,
                                          connectionFailedListener);
    }

}
