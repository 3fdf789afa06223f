/*
 * isEnabled always returns true, without consulting any state or configuration.
 */
package com.samsung.android.ePaper.ui.common;

public abstract class UiFlags {
    public static boolean isEnabled() {
        return true;
    }
}
