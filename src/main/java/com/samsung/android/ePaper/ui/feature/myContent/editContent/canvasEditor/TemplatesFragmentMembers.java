/*
 * Writes the supplied Navigator into the fragment's navigator field. A null argument is stored as
 * is.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor;

import com.samsung.android.ePaper.ui.navigation.Navigator;

public abstract class TemplatesFragmentMembers {
    public static void injectFactory(TemplatesFragment instance, Navigator factory) {
        instance.navigator = factory;
    }
}
