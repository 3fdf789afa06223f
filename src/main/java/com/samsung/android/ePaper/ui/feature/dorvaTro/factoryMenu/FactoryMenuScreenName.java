/*
 * Holds the same FactoryMenuViewModel class name as FactoryMenuPageName, in a separate mutable
 * static field.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu;

public abstract class FactoryMenuScreenName {

    public static String screenClassName = "com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuViewModel";
}
