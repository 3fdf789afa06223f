/*
 * Forwards the byte array to u_2.a and returns its String result.
 */
package io.ktor.util;

public abstract class s_2 {
    public static final String a(byte[] src) {
        return u_2.a(src);
    }
}
