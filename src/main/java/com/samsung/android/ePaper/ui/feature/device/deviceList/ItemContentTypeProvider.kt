package com.samsung.android.ePaper.ui.feature.device.deviceList

/**
 * Content type logic for LazyGrid items.
 */
internal class ItemContentTypeProvider<T>(
    private val items: List<T?>
) {
    operator fun invoke(index: Int): Any? {
        // The item is read so an invalid index still fails; every item has no content type.
        items[index]
        return null
    }
}
