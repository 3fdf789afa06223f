/*
 * Keeps key-value pairs in a LinkedHashMap that is ordered by access rather than by insertion.
 */
package R

class LruCache<K : Any, V : Any>(initialCapacity: Int, loadFactor: Float) {

    /**
     * The true flag makes get and put move a key to the end, so entries() iterates least recently
     * used first.
     */
    private val cache = LinkedHashMap<K, V>(initialCapacity, loadFactor, true)

    operator fun get(key: K): V? = cache[key]

    fun entries(): Set<MutableMap.MutableEntry<K, V>> {
        return cache.entries
    }


    fun isEmpty(): Boolean = cache.isEmpty()

    fun put(key: K, value: V): V? = cache.put(key, value)

    fun remove(key: K): V? = cache.remove(key)
}
