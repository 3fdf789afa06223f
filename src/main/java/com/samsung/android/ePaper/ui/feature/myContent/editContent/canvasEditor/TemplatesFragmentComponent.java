/*
 * Contract that Hilt_TemplatesFragment casts its component to before injecting a
 * TemplatesFragment.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor;

public interface TemplatesFragmentComponent {

    void inject(TemplatesFragment templatesFragment);
}
