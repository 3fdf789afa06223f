/*
 * Holds a public mutable static class-name string, the same value as in HomeActivityNames.
 */
package com.samsung.android.ePaper.ui.home;

public abstract class HomeFragmentNames {
    public static String fragmentClassName = "com.samsung.android.ePaper.ui.home.BleViewModel";
}
