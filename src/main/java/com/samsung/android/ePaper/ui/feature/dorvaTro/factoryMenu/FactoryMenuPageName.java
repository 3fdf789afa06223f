/*
 * Holds the fully qualified FactoryMenuViewModel class name in a public static field that is not
 * final.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu;

public abstract class FactoryMenuPageName {

    public static String pageClassName = "com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu.FactoryMenuViewModel";
}
