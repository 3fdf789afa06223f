/*
 * Abstract D_2 type with five static helpers that take the instance explicitly; four of them
 * return values of other library types, and f also takes an int.
 */
package io.ktor.websocket;

public abstract class t_2 implements D_2 {
    public static final io.ktor.utils.io.f_2 a(t_2 self) {
        throw null;
    }

    public static final io.ktor.utils.io.n_2 b(t_2 self) {
        throw null;
    }

    public static final kotlinx.coroutines.channels.q_2 c(t_2 self) {
        throw null;
    }

    public static final kotlinx.coroutines.channels.q_2 d(t_2 self) {
        throw null;
    }

    public static final void f(t_2 self, int value) {
        throw null;
    }
}
