/*
 * Shared no-op (Transition?) -> Unit callback; invoke delegates to onTransition, which accepts
 * null and returns immediately.
 */
package transition

import android.transition.Transition

object TransitionPauseNoop: ((Transition?) -> Unit) {
    override operator fun invoke(p1: Transition?) = onTransition(p1)

    fun onTransition(transition: Transition?) {
        // Do nothing
    }
}
