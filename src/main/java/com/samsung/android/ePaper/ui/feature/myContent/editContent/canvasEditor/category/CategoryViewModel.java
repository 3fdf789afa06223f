/*
 * Starts the category screen from a new CategoryState, and onViewClicked makes no change for any
 * view id.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category;

import com.samsung.base.common.BaseViewModel;

public final class CategoryViewModel extends BaseViewModel {
    @Override
    protected CategoryState createInitialState() {
        return new CategoryState();
    }

    @Override
    public void onViewClicked(int viewId) {
    }
}
