/*
 * The component from Hilt_SearchContentFragment.generatedComponent is cast to this type to inject
 * the fragment.
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent;

public interface SearchContentInjector {
    void inject(SearchContentFragment searchContentFragment);
}
