package io.ktor.util;

public abstract class d_2 {
    /**
     * Creates a builder: {@link r_2} when the flag is set, {@link F_2} otherwise.
     */
    public static final b_2 a(boolean caseInsensitiveKey) {
        return caseInsensitiveKey ? new r_2() : new F_2();
    }

    // Default-argument bridge: bit 0 of the mask means the flag was omitted and defaults to false
    public static b_2 b(boolean caseInsensitiveKey, int mask, Object defaults_marker) {
        if ((mask & 1) != 0) {
            // Bits other than bit 0 are ignored; with bit 0 set, the passed flag is overridden.
            caseInsensitiveKey = false;
        }
        return a(caseInsensitiveKey);
    }
}
