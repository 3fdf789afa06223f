/*
 * Holds the fully qualified OOBEViewModel class name in a public, mutable static string field.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide;

public abstract class OOBEFragmentClassNameAltHolder {
    public static String className = "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEViewModel";
}
