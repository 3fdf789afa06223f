/*
 * Helpers that always throw; their Nothing type lets callers skip a return.
 */
package R

fun require(message: String): Nothing = throw IllegalArgumentException(message)

fun checkState(message: String): Nothing = throw IllegalStateException(message)
