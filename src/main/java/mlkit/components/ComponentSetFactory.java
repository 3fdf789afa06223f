/*
 * Factory whose a method takes the set that component.c returns for z3.c_2.a_2 and wraps it in a
 * new z3.c_2.
 */
package mlkit.components;

import java.util.Set;

import k3.g_2;

public final class ComponentSetFactory implements g_2 {
    public ComponentSetFactory() {
    }

    @Override
    public final Object a(k3.d_2 component) {
        Set entries = component.c(z3.c_2.a_2.class);
        Object retVal = new z3.c_2(entries);
        return retVal;
    }
}
