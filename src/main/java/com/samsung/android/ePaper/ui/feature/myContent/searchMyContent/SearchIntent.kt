/*
 * Defines search-screen actions: setting the search text and selecting or deselecting one filter
 * type.
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent

import com.samsung.base.common.BaseIntent

sealed interface SearchIntent : BaseIntent {
    data class SetTextFilter(val text: String) : SearchIntent
    data class SetFilter(
        val filter: SearchFilterType,
        val isSelect: Boolean,
    ) : SearchIntent
}
