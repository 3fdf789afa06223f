package listener

import androidx.core.util.Consumer

/**
 * Consumer that forwards every value to a listener set later; throws if no listener was set.
 */
class ForwardingConsumer : Consumer<Any> {
    private var listener: Consumer<Any>? = null

    fun setListener(listener: Consumer<Any>) {
        // Values sent before a listener is set are not kept. Each one throws here.
        this.listener = listener
    }

    override fun accept(t: Any) {
        // Calling accept before setListener is treated as an error.
        val current = listener ?: throw NullPointerException("Listener is not set.")
        current.accept(t)
    }
}
