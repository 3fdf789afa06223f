/*
 * Looks up Throwable's addSuppressed reflectively once and calls it to attach an exception to a
 * cause; both open methods can be overridden by subclasses.
 */
package throwables

import java.lang.reflect.Method
import kotlin.random.b_2
import kotlin.random.f_2

/**
 * Adds suppressed exceptions to a [Throwable] through reflection and creates the default random generator.
 */
public abstract class ThrowableSuppressor {

    public open fun suppress(cause: Throwable, exception: Throwable) {
        // Does nothing when the lookup found no matching method.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    public open fun newRandom(): f_2 = b_2()

    private class SuppressedMethods {
        companion object {
            private val methods: Array<Method> = Throwable::class.java.methods
            /**
             * Resolved once, when the companion object first loads.
             */
            internal val addSuppressedMethod: Method? =
                methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.last() == Throwable::class.java }
            internal val getSuppressedMethod: Method? =
                methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
