/*
 * Holds the fully qualified ImageRenderViewModel class name in a public static field that callers
 * can reassign.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender;

public abstract class ImageRenderPageName {

    public static String pageClassName = "com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.ImageRenderViewModel";
}
