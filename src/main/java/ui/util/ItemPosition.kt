package ui.util

/**
 * The position of an item within a group of items.
 */
enum class ItemPosition {
    First,
    Middle,
    Last,
    Single,
    ;

    /**
     * The empty companion lets extension functions be declared on ItemPosition.Companion.
     */
    companion object
}
