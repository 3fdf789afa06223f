/*
 * Holds the same MainViewModel class name string as CommonUiClassAlias.
 */
package com.samsung.android.ePaper.ui.common;

public abstract class CommonUiClassNames {
    public static String className = "com.samsung.android.ePaper.ui.common.MainViewModel";
}
