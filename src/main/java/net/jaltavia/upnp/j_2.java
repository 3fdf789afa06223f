/*
 * Contract writable to an OutputStream, with a name lookup in c and a name/value pair taken by d.
 */
package net.jaltavia.upnp;

import java.io.IOException;
import java.io.OutputStream;

public interface j_2 {
    void b(OutputStream outputStream) throws IOException;

    String c(String name);

    void d(String name, String value);
}
