package com.samsung.base.ext

/**
 * A getter with no backing field; each read just yields an empty literal.
 */
val String.Companion.EMPTY: String get() = ""

/**
 * The empty text, read as `String.emptyText()`.
 */
fun String.Companion.emptyText(): String = EMPTY
