/*
 * isEnabled returns true unconditionally, so the factory-menu gate is always open.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu;

public abstract class FactoryMenuGate {

    public static boolean isEnabled() {
        return true;
    }
}
