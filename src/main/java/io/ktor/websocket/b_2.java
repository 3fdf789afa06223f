package io.ktor.websocket;

import intrinsics.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface b_2 extends D_2 {
    abstract class a_2 {
        // Delegates to the base session's send; passes the suspension marker through
        public static Object a(b_2 session, g_2 frame, Continuation continuation) {
            // There is no send logic here, so any change to sending belongs in D_2.a_2.a.
            Object result = D_2.a_2.a(session, frame, continuation);
            if (result == Intrinsics.getCoroutineSuspended()) {
                return result;
            }
            return Unit.INSTANCE;
        }
    }
}
