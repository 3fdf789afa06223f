/*
 * Factory whose a method ignores its argument and returns the result of the static sdkinternal
 * a_2.a() call.
 */
package mlkit.components;

import k3.g_2;

public final class StaticInitializerFactory implements g_2 {
    public StaticInitializerFactory() {
    }

    @Override
    public final Object a(k3.d_2 component) {
        Object retVal = com.google.mlkit.common.sdkinternal.a_2.a();
        return retVal;
    }
}
