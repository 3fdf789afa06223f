/*
 * Pairs a class with an optional Kotlin type, and uses the type first for equality, hashing and
 * printing.
 */
package typeinfo

import kotlin.reflect.KClass
import kotlin.reflect.KType

public class TypeInfo(public val type: KClass<*>, public val kotlinType: KType?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false
        // The class is compared only when both types are null, so a null type never matches a set
        // one.
        if (kotlinType == null && other.kotlinType == null) {
            return type == other.type
        }
        return kotlinType == other.kotlinType
    }

    override fun hashCode(): Int {
        return kotlinType?.hashCode() ?: type.hashCode()
    }

    override fun toString(): String {
        return "TypeInfo(${kotlinType ?: type})"
    }
}
