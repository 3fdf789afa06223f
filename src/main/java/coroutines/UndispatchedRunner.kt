package coroutines

import A6.a_2
import A6.h_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.C
import kotlinx.coroutines.N0_2
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.h1_2
import kotlinx.coroutines.internal.A_2
import kotlinx.coroutines.internal.L_2
import z6.b_2

abstract class UndispatchedRunner {

    companion object {
        /**
         * Runs [block] on [receiver] right away in the caller's thread, inside the thread context of [completion],
         * and resumes [completion] with the outcome unless the block suspended.
         */
        @JvmStatic
        fun <R, T> startUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
            val actualCompletion = h_2.a(completion)
            val tempResult = try {
                val context = actualCompletion.context
                // The value returned here goes back to L_2.f in the finally block, so it is
                // restored even when the block throws.
                val oldState = L_2.i(context, null)
                try {
                    h_2.b(actualCompletion)
                    // Blocks that are a_2 are invoked directly as a two-argument function; all
                    // others go through b_2.e.
                    if (block !is a_2) {
                        b_2.e(block, receiver, actualCompletion)
                    } else {
                        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
                    }
                } finally {
                    L_2.f(context, oldState)
                }
            } catch (e: Throwable) {
                // A b0_2 is unwrapped to its cause before failing completion; the return skips the
                // success path below.
                actualCompletion.resumeWith(Result.failure(if (e is b0_2) e.cause else e))
                return
            }
            // Identity comparison: a result that is b_2.g() does not resume completion here.
            if (tempResult !== b_2.g())
                actualCompletion.resumeWith(Result.success(tempResult as T))
        }

        /**
         * Runs [block] on [value] right away in [scope] and returns its unboxed result,
         * or the suspension marker when the scope cannot complete yet.
         */
        @JvmStatic
        fun <T, R> startUndispatchedScoped(scope: A_2<T>, value: R, block: suspend R.() -> T): Any? {
            var result = try {
                if (block !is a_2) {
                    b_2.e(block, value, scope)
                } else {
                    (block as Function2<R, Continuation<T>, Any?>).invoke(value, scope)
                }
            } catch(e: Throwable) {
                // A thrown exception is wrapped in C so it passes through Q0 like a normal result.
                C(e)
            }
            if (result === b_2.g()) return b_2.g()
            val trySuspend = scope.Q0(result)
            if (trySuspend === N0_2.b) return b_2.g()
            // C1 runs only after Q0 returned something other than N0_2.b.
            scope.C1()
            return when(trySuspend) {
                is C -> throw trySuspend.a
                else -> N0_2.h(trySuspend)
            }
        }

        /**
         * Same as [startUndispatchedScoped], but a timeout raised by [scope] itself is not rethrown.
         */
        @JvmStatic
        fun <T, R> startUndispatchedChecked(scope: A_2<T>, value: R, block: suspend R.() -> T): Any? {
            var result = try {
                if (block !is a_2) {
                    b_2.e(block, value, scope)
                } else {
                    (block as Function2<R, Continuation<T>, Any?>).invoke(value, scope)
                }
            } catch(e: Throwable) {
                C(e)
            }
            if (result === b_2.g()) return b_2.g()
            val trySuspend = scope.Q0(result)
            if (trySuspend === N0_2.b) return b_2.g()
            scope.C1()
            return when(trySuspend) {
                is C -> trySuspend.a.let {
                    // Only an h1_2 whose c is this very scope is absorbed; every other exception
                    // is rethrown.
                    if (it !is h1_2 || it.c !== scope) {
                        throw it
                    }
                    // the scope's own timeout: rethrow only a failure of the block itself
                    if (result is C) throw (result as C).a
                    // The raw block result is returned as is, without going through N0_2.h.
                    result
                }
                else ->  N0_2.h(trySuspend)
            }
        }
    }
}
