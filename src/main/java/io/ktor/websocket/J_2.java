/*
 * Abstract P_2 type with two static helpers that take the instance explicitly, a frame or a
 * ByteBuffer, and a Continuation.
 */
package io.ktor.websocket;

import java.nio.ByteBuffer;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.P_2;

public abstract class J_2 implements P_2 {
    public static final Object a(J_2 self, g_2 frame, ByteBuffer dummyMask, Continuation continuation) {
        throw null;
    }

    public static final Object b(J_2 self, ByteBuffer buffer, Continuation continuation) {
        throw null;
    }
}
