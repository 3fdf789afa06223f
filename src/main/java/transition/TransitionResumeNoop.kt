/*
 * Shared no-op (Transition?) -> Unit callback; invoke calls onTransition, which has an empty body
 * and returns Unit.
 */
package transition

import android.transition.Transition

object TransitionResumeNoop: ((Transition?) -> Unit) {
    override operator fun invoke(p1: Transition?) = onTransition(p1)

    fun onTransition(transition: Transition?) {
        // Do nothing
    }
}
