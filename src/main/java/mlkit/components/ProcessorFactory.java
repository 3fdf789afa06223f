/*
 * Factory whose a method passes the value that component.a returns for j_2 into a new sdkinternal
 * d_2 and returns it.
 */
package mlkit.components;

import com.google.mlkit.common.sdkinternal.j_2;

import k3.g_2;

public final class ProcessorFactory implements g_2 {
    public ProcessorFactory() {
    }

    @Override
    public final Object a(k3.d_2 component) {
        Object retVal = new com.google.mlkit.common.sdkinternal.d_2(component.a(j_2.class));
        return retVal;
    }
}
