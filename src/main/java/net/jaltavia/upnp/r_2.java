/*
 * Contract with an OutputStream writer, a string lookup by name, a location, an InetAddress, and
 * string, int, long and boolean accessors.
 */
package net.jaltavia.upnp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;

public interface r_2 {
    boolean a();

    void b(OutputStream outputStream) throws IOException;

    String c(String name);

    long d();

    String e();

    int f();

    InetAddress g();

    String getLocation();

    String h();
}
