/*
 * Declares a session contract on top of P_2, with channel accessors and a suspending frame send;
 * the nested helper sends by writing the frame to the channel returned by s0.
 */
package io.ktor.websocket;

import intrinsics.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.P_2;
import kotlinx.coroutines.channels.a0_2;
import kotlinx.coroutines.channels.b0_2;

public interface D_2 extends P_2 {
    b0_2 s0();
    Object n(Continuation continuation);

    a0_2 E();
    long a1();

    Object W0(g_2 frame, Continuation continuation);

    abstract class a_2 {
        // Sends the frame through the outgoing channel; passes the suspension marker through
        public static Object a(D_2 session, g_2 frame, Continuation continuation) {
            Object result = session.s0().B(frame, continuation);
            // The identity check against the suspension marker lets the caller's continuation
            // resume later instead of receiving Unit now.
            if (result == Intrinsics.getCoroutineSuspended()) {
                return result;
            }
            return Unit.INSTANCE;
        }
    }
}
