/*
 * Stores the given Navigator in the fragment's navigator field. A null argument is stored
 * unchanged.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category;

import com.samsung.android.ePaper.ui.navigation.Navigator;

public abstract class CategoryFragmentMembers {
    public static void injectFactory(CategoryFragment instance, Navigator factory) {
        instance.navigator = factory;
    }
}
