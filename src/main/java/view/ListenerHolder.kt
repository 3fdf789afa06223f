/*
 * Keeps an ordered list of view listeners; duplicates are allowed, and remove drops only the first
 * match.
 */
package view

internal class ListenerHolder {

    private val listeners = ArrayList<ViewListener>()

    fun add(listener : ViewListener) {
        listeners.add(listener)
    }

    fun remove(listener : ViewListener) {
        listeners.remove(listener)
    }
}
