package functions

/** A callback that takes one item (an intent, a route, a list item); some callers use its result. */
fun interface ItemClickHandler {
    operator fun invoke(item: Any?): Any?
}
