/*
 * Factory whose a method ignores its argument and returns a new sdkinternal j_2 on every call.
 */
package mlkit.components;

import com.google.mlkit.common.sdkinternal.j_2;

import k3.g_2;

public final class ConfigurationFactory implements g_2 {
    public ConfigurationFactory() {
    }

    @Override
    public final Object a(k3.d_2 component) {
        Object retVal = new j_2();
        return retVal;
    }
}
