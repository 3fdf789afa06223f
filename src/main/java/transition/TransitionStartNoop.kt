/*
 * Shared do-nothing (Transition?) -> Unit callback; invoke hands off to onTransition, which
 * ignores its nullable argument.
 */
package transition

import android.transition.Transition

object TransitionStartNoop: ((Transition?) -> Unit) {

    override operator fun invoke(p1: Transition?) = onTransition(p1)

    fun onTransition(transition: Transition?) {
        // Do nothing
    }
}
