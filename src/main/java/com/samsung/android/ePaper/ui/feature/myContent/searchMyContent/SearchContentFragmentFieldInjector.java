/*
 * Stores the given Navigator in a SearchContentFragment's navigator field. A null navigator is
 * stored as is.
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent;

import com.samsung.android.ePaper.ui.navigation.Navigator;

public abstract class SearchContentFragmentFieldInjector {
    public static void injectField(SearchContentFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
