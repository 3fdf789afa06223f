/*
 * Holds the same ImageRenderViewModel class name as ImageRenderPageName, in its own public static
 * field that is not final.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender;

public abstract class ImageRenderScreenName {

    public static String screenClassName = "com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu.imageRender.ImageRenderViewModel";
}
