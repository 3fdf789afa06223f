/*
 * Factory whose a method looks up the sdkinternal i_2 instance from the component and returns a
 * new A3.b_2 built on it.
 */
package mlkit.components;

import com.google.mlkit.common.sdkinternal.i_2;

import k3.g_2;

public final class RemoteModelManagerFactory implements g_2 {
    public RemoteModelManagerFactory() {
    }

    @Override
    public final Object a(k3.d_2 component) {
        Object retVal = new A3.b_2((i_2) component.get(i_2.class));
        return retVal;
    }
}
