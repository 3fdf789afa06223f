/*
 * isEnabled always returns true, regardless of any state.
 */
package com.samsung.android.ePaper.ui.common.log;

public abstract class UiLogFlags {
    public static boolean isEnabled() {
        return true;
    }
}
