/*
 * Contract for a named element with an s_2 accessor and a boolean method.
 */
package net.jaltavia.upnp;

public interface b_2 {
    s_2 a();

    boolean b();

    String getName();
}
