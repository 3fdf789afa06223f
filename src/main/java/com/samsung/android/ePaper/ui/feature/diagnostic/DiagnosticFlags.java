/*
 * A single static gate, isEnabled, hard-wired to return true.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic;

public abstract class DiagnosticFlags {
    public static boolean isEnabled() {
        return true;
    }
}
