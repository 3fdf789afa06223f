/*
 * Contract for a named element with a string a() and a boolean b().
 */
package net.jaltavia.upnp;

public interface s_2 {
    String a();

    boolean b();

    String getName();
}
