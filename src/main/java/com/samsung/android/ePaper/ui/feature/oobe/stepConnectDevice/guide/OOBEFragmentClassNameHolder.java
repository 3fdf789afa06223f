/*
 * Public static, non-final string naming the OOBEViewModel class; any code can reassign it.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide;

public abstract class OOBEFragmentClassNameHolder {
    public static String className = "com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide.OOBEViewModel";
}
