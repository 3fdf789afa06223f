/*
 * Publishes DiagnosticViewModel's qualified class name as a writable static route string.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic;

public abstract class DiagnosticRoute2 {
    public static String route = "com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticViewModel";
}
