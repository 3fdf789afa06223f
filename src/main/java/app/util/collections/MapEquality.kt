/*
 * Compares maps entry by entry, so a null value counts as present only when the map really
 * contains its key.
 */
package app.util.collections

internal object MapEquality {

    fun containsEntry(map: Map<*, *>, element: Map.Entry<*, *>): Boolean {
        val value = map[element.key]
        return if (value != null) {
            value == element.value
        } else {
            element.value == null && map.containsKey(element.key)
        }
    }

    fun mapsEqual(thisMap: Map<*, *>, otherMap: Map<*, *>): Boolean {
        // Sizes must match: unequal sizes throw IllegalArgumentException instead of returning
        // false.
        require(thisMap.size == otherMap.size)
        for (e in otherMap) {
            if (!containsEntry(thisMap, e)) {
                return false
            }
        }
        return true
    }

    fun entriesHashCode(map: Map<*, *>): Int = map.entries.hashCode()
}
