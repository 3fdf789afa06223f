/*
 * Contract that Hilt_CategoryFragment casts its component to before injecting a CategoryFragment.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category;

public interface CategoryFragmentComponent {

    void inject(CategoryFragment categoryFragment);
}
