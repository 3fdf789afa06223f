/*
 * Maps f_2.a_2 ordinals to indexes 1–4 for HTTP_MOVED_PERM, HTTP_FOUND, HTTP_SEE_OTHER and
 * HTTP_TEMP_REDIRECT, and every other constant stays 0. The array is sized from values() at class
 * initialisation.
 */
package net.jaltavia.upnp;

public abstract class h_2 {
    public static final int[] $SwitchMap$net$mm2d$upnp$f_2$a_2 = new int[f_2.a_2.values().length];

    static {
        $SwitchMap$net$mm2d$upnp$f_2$a_2[f_2.a_2.HTTP_MOVED_PERM.ordinal()] = 1;
        $SwitchMap$net$mm2d$upnp$f_2$a_2[f_2.a_2.HTTP_FOUND.ordinal()] = 2;
        $SwitchMap$net$mm2d$upnp$f_2$a_2[f_2.a_2.HTTP_SEE_OTHER.ordinal()] = 3;
        $SwitchMap$net$mm2d$upnp$f_2$a_2[f_2.a_2.HTTP_TEMP_REDIRECT.ordinal()] = 4;
    }
}
