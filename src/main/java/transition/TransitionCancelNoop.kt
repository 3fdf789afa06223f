/*
 * Shared do-nothing (Transition?) -> Unit callback; invoke forwards to onTransition, which ignores
 * any argument, null included.
 */
package transition

import android.transition.Transition

object TransitionCancelNoop: ((Transition?) -> Unit) {

    override operator fun invoke(p1: Transition?) = onTransition(p1)

    fun onTransition(transition: Transition?) {
        // Do nothing
    }
}
