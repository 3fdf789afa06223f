/*
 * Holds the same DevMenuViewModel class name as DevMenuPageName, in its own mutable static field.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu;

public abstract class DevMenuScreenName {

    public static String screenClassName = "com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuViewModel";
}
