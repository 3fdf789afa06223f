/*
 * Holds the fully qualified LogDebugViewModel class name in a static string.
 */
package com.samsung.android.ePaper.ui.common.log;

public abstract class LogClassAlias {
    public static String className = "com.samsung.android.ePaper.ui.common.log.LogDebugViewModel";
}
