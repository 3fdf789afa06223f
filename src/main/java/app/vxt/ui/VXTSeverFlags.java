/*
 * A feature switch whose single check, isEnabled, always returns true.
 */
package app.vxt.ui;

public abstract class VXTSeverFlags {
    public static boolean isEnabled() {
        return true;
    }
}
