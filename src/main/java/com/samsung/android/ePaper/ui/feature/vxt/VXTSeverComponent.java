package com.samsung.android.ePaper.ui.feature.vxt;

/**
 * Hilt_VXTSeverFragment casts generatedComponent() to this type before injecting.
 */
public interface VXTSeverComponent {
    void inject(VXTSeverFragment fragment);
}
