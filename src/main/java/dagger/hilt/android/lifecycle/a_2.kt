/*
 * Registers a creation callback in CreationExtras so a Hilt factory of type VMF can build the
 * ViewModel.
 */
@file:JvmName("a_2")

package dagger.hilt.android.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * The cast to VMF is unchecked. The same extras object is returned for chaining.
 */
@Suppress("UNCHECKED_CAST")
public fun <VMF> MutableCreationExtras.a(
    callback: (VMF) -> ViewModel
): CreationExtras {
    set(
        HiltViewModelFactory.CREATION_CALLBACK_KEY,
    ) { factory ->
        callback.invoke(factory as VMF)
    }
    return this
}

/**
 * Copies the read-only extras first, leaving the original unchanged.
 */
public fun <VMF> CreationExtras.b(
    callback: (VMF) -> ViewModel
): CreationExtras =
    MutableCreationExtras(this).a(callback)
