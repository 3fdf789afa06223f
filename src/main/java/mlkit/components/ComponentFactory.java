/*
 * Factory whose a method returns a new z3.c_2.a_2 built from z3.a_2.class and
 * component.a(y3.a_2.class).
 */
package mlkit.components;

import k3.g_2;

public final class ComponentFactory implements g_2 {
    public ComponentFactory() {
    }

    @Override
    public final Object a(k3.d_2 component) {
        Object retVal = new z3.c_2.a_2(z3.a_2.class, component.a(y3.a_2.class));
        return retVal;
    }
}
