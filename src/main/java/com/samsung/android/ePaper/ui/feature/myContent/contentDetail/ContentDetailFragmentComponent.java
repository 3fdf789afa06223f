/*
 * Injection entry point that Hilt_ContentDetailFragment casts its generated component to before
 * calling inject.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail;

public interface ContentDetailFragmentComponent {
    void inject(ContentDetailFragment fragment);
}
