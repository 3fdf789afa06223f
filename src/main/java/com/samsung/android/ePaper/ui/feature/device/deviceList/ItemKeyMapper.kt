package com.samsung.android.ePaper.ui.feature.device.deviceList

/**
 * Maps a LazyGrid item index to its key.
 */
internal class ItemKeyMapper(
    private val keyOf: (Int, Any?) -> Any,
    private val items: List<Any?>
) {
    /**
     * The index must be within items, or this throws.
     */
    operator fun invoke(index: Int): Any = keyOf(index, items[index])
}
