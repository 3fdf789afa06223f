/*
 * Contract tied to an e_2, with s_2 lookup by name, string and boolean accessors, and an
 * e(Function1) method. The nested a_2 supplies the default-argument form of e.
 */
package net.jaltavia.upnp;

import kotlin.jvm.functions.Function1;

public interface q_2 {
    e_2 a();

    s_2 b(String name);

    String c();

    String d();

    void e(Function1 itemClickHandler);

    boolean f();

    boolean g();

    abstract class a_2 {
        /**
         * Bit 1 of mask replaces itemClickHandler with null before service.e is called, so mask 1
         * calls e(null). A non-null marker throws UnsupportedOperationException instead.
         */
        public static void a(q_2 service, Function1 itemClickHandler, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unsubscribe");
            }
            service.e((mask & 1) != 0 ? null : itemClickHandler);
        }
    }
}
