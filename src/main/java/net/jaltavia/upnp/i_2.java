/*
 * Static shortcut that returns f_2.e.a(value) for the given string.
 */
package net.jaltavia.upnp;

public abstract class i_2 {
    public static final boolean a(String value) {
        return f_2.e.a(value);
    }
}
