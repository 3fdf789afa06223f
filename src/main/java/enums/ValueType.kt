/*
 * Enumerates seven value types; declaration order sets each ordinal.
 */
package enums

enum class ValueType {
    NONE,
    INFERRED,
    INT_ENUM,
    INT_FLAG,
    COLOR,
    GRAVITY,
    RESOURCE_ID
}
