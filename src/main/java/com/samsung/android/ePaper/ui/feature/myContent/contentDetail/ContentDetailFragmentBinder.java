/*
 * Assigns the given Navigator to the fragment's navigator field; a null argument is stored as is.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail;

import com.samsung.android.ePaper.ui.navigation.Navigator;

public abstract class ContentDetailFragmentBinder {
    public static void setDelegate(ContentDetailFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }
}
