/*
 * Holds the fully qualified MainViewModel class name in a static string.
 */
package com.samsung.android.ePaper.ui.common;

public abstract class CommonUiClassAlias {
    public static String className = "com.samsung.android.ePaper.ui.common.MainViewModel";
}
