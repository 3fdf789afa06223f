/*
 * Declares the one inject method that Hilt_OOBEFragment calls after casting its component.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide;

public interface OOBEFragmentComponent {
    void inject(OOBEFragment fragment);
}
