/*
 * Holds the same string as MyContentRoute2.route, and the two fields change independently.
 */
package com.samsung.android.ePaper.ui.feature.myContent;

public abstract class MyContentRouteAlias {
    public static String route = "com.samsung.android.ePaper.ui.feature.myContent.MyContentViewModel";
}
