package com.samsung.base.ext

// Extension on ANY object
val Any.lazySimpleName: Lazy<String>
    get() = lazy { getSimpleClassName() }

// Helper method
private fun Any.getSimpleClassName(): String {
    // Runs on the first read of the Lazy; each property access builds a new Lazy.
    return javaClass.simpleName
}
