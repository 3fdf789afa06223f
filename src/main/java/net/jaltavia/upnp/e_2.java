/*
 * Contract offering string and long accessors, a device list, q_2 lookup by name, and an r_2 taken
 * by j and returned by k.
 */
package net.jaltavia.upnp;

import java.util.List;

public interface e_2 {
    boolean a();

    long d();

    String e();

    String f();

    String g();

    List getDeviceList();

    q_2 h(String name);

    String i();

    void j(r_2 httpResponse);

    r_2 k();

    List l();
}
