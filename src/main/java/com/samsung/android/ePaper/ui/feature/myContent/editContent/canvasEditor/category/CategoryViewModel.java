package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category;

import com.samsung.base.common.BaseViewModel;

public final class CategoryViewModel extends BaseViewModel {
    @Override
    protected CategoryPayload createInitialState() {
        // Every new CategoryViewModel starts from this same fixed state.
        return new CategoryPayload(false, null, 3, null);
    }

    @Override
    public void onViewClicked(int viewId) {
    }
}
