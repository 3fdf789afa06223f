/*
 * Reassignable static route holding ContentDetailViewModel's fully qualified class name.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail;

public abstract class ContentDetailRoute {
    public static String route = "com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailViewModel";
}
