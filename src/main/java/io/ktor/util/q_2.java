/*
 * Returns a new l_2, typed as a raw Map, on each call.
 */
package io.ktor.util;

import java.util.Map;

public abstract class q_2 {
    public static final Map a() {
        return new l_2();
    }
}
