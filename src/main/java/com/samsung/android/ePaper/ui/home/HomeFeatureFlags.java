/*
 * Reports the home feature as enabled; isEnabled returns true unconditionally.
 */
package com.samsung.android.ePaper.ui.home;

public abstract class HomeFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
