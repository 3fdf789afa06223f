/*
 * Enumerates three encoding modes; declaration order fixes their ordinals at zero, one and two.
 */
package encoding

enum class EncodingMode {
    QUOTED_WHEN_REQUIRED,
    QUOTED_ALWAYS,
    URI_ENCODE
}
