package com.samsung.base.ext

/**
 * A getter with no backing field; each read just yields an empty literal.
 */
val String.Companion.EMPTY: String get() = ""
