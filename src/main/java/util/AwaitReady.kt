package util

import androidx.compose.runtime.withFrameNanos

/**
 * Suspends until the next frame, by which the content composed with the caller (a text field and
 * its focus requester) is laid out and attached.
 */
suspend fun awaitReady() {
    withFrameNanos { }
}
