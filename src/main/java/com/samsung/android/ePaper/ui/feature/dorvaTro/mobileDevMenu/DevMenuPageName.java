/*
 * Holds the fully qualified DevMenuViewModel class name in a public static field that is not
 * final.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu;

public abstract class DevMenuPageName {

    public static String pageClassName = "com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.DevMenuViewModel";
}
