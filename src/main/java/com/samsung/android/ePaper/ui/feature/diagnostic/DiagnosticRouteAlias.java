/*
 * Alias holding the same string as DiagnosticRoute2.route in its own static field.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic;

public abstract class DiagnosticRouteAlias {
    public static String route = "com.samsung.android.ePaper.ui.feature.diagnostic.DiagnosticViewModel";
}
