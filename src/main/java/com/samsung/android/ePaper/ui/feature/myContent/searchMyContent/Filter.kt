/*
 * Keeps which search filters are selected and exposes them as a map keyed by SearchFilterType.
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent

data class Filter(
    val byFavorite: Boolean = false,
    val byImage: Boolean = false,
    val byPlaylist: Boolean = false,
    val byCanvas: Boolean = false,
    val bySchedule: Boolean = false,
) {
    val filterMap: Map<SearchFilterType, Boolean> = mapOf(
        SearchFilterType.FAVORITE to byFavorite,
        SearchFilterType.IMAGE to byImage,
        SearchFilterType.PLAYLIST to byPlaylist,
        SearchFilterType.CANVAS to byCanvas,
        SearchFilterType.SCHEDULE to bySchedule,
    )

    /**
     * Returns a new Filter with only the given flag set, so IMAGE on a favorite-only filter yields
     * byImage true and byFavorite false; TEXT takes the else branch and keeps every flag.
     */
    fun withFilter(filter: SearchFilterType, isSelect: Boolean): Filter {
        return when (filter) {
            SearchFilterType.FAVORITE -> Filter(byFavorite = isSelect)
            SearchFilterType.PLAYLIST -> Filter(byPlaylist = isSelect)
            SearchFilterType.CANVAS -> Filter(byCanvas = isSelect)
            SearchFilterType.IMAGE -> Filter(byImage = isSelect)
            SearchFilterType.SCHEDULE -> Filter(bySchedule = isSelect)
            else -> copy()
        }
    }
}
