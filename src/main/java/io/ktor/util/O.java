/*
 * Declares methods over names and string values that take N_2 instances or Iterables, plus names,
 * entries and isEmpty queries.
 */
package io.ktor.util;

import java.util.List;
import java.util.Set;

public interface O {
    boolean a();
    List b(String name);
    void c(N_2 stringValues);
    void d(N_2 stringValues);
    void e(String name, Iterable values);
    Set entries();
    void f(String name, String value);

    boolean isEmpty();

    Set names();
}
