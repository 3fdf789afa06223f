/*
 * Enumerates six module kinds; declaration order sets each ordinal.
 */
package enums

enum class ModuleKind {
    LIBRARY,
    LIBRARY_GROUP,
    LIBRARY_GROUP_PREFIX,
    GROUP_ID,
    TESTS,
    SUBCLASSES
}
