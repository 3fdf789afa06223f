/*
 * isEnabled returns true unconditionally, so the dev-menu gate is always open.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu;

public abstract class DevMenuGate {

    public static boolean isEnabled() {
        return true;
    }
}
