/*
 * isEnabled returns true unconditionally, so the image-render gate is always open.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender;

public abstract class ImageRenderGate {

    public static boolean isEnabled() {
        return true;
    }
}
