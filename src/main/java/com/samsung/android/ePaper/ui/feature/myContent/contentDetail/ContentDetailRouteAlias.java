/*
 * Same string as ContentDetailRoute.route, kept in an independent static field.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail;

public abstract class ContentDetailRouteAlias {
    public static String route = "com.samsung.android.ePaper.ui.feature.myContent.contentDetail.ContentDetailViewModel";
}
