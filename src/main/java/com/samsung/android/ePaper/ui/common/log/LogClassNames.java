/*
 * Holds the same LogDebugViewModel class name string as LogClassAlias.
 */
package com.samsung.android.ePaper.ui.common.log;

public abstract class LogClassNames {
    public static String className = "com.samsung.android.ePaper.ui.common.log.LogDebugViewModel";
}
