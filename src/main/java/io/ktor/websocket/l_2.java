/*
 * Singleton i0_2 whose d does nothing; the private constructor leaves the shared instance c as the
 * only one.
 */
package io.ktor.websocket;

import kotlinx.coroutines.i0_2;

public final class l_2 implements i0_2 {
    public static final l_2 c = new l_2();

    private l_2() {}

    @Override
    public void d() {
        // Do nothing
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Any l_2 equals any other, which matches the constant hash code.
        if (!(other instanceof l_2)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 207988788;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
