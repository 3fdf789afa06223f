/*
 * Shared do-nothing (Transition?) -> Unit callback; calling it goes to onTransition, which ignores
 * the transition.
 */
package transition

import android.transition.Transition

object TransitionEndNoop: ((Transition?) -> Unit) {

    override operator fun invoke(p1: Transition?) = onTransition(p1)

    fun onTransition(transition: Transition?) {
        // Do nothing
    }
}
