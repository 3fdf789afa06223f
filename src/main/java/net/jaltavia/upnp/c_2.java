/*
 * Contract with start/stop, a string-taking d, and b/c each accepting an a_2 listener whose two
 * callbacks receive e_2 items.
 */
package net.jaltavia.upnp;

public interface c_2 {
    void a();

    void b(a_2 listener);

    void c(a_2 listener);

    void d(String target);

    void start();

    void stop();

    interface a_2 {
        void a(e_2 item);

        void b(e_2 item);
    }

    interface d_2 {}

    interface b_2 {}

    interface c_3 {}
}
