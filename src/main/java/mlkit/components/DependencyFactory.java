/*
 * Factory whose a method fetches the sdkinternal a_2 instance from the component argument, casts
 * it, and returns a new b_2 built around it.
 */
package mlkit.components;

import com.google.mlkit.common.sdkinternal.a_2;
import com.google.mlkit.common.sdkinternal.b_2;

import k3.g_2;

public final class DependencyFactory implements g_2 {
    public DependencyFactory() {
    }

    @Override
    public final Object a(k3.d_2 component) {
        Object initializer = component.get(a_2.class);
        Object retVal = new b_2((a_2) initializer);
        return retVal;
    }
}
