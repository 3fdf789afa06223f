/*
 * Exception carrying a message and optional cause, both exposed through overridden properties of
 * IllegalArgumentException.
 */
package app.error

class NetworkException(
    override val message: String?,
    override val cause: Throwable? = null
) : IllegalArgumentException()
