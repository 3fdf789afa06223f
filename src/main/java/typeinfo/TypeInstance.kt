/*
 * Checks class membership through Java reflection, so subclasses also match.
 */
package typeinfo

import kotlin.reflect.KClass

public fun Any.isInstanceOf(type: KClass<*>): Boolean =
    type.java.isInstance(this)
